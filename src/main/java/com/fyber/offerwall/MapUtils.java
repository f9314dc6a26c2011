/*
 * Holds a static null-safe emptiness check for maps, used before iterating requestProperties.
 */
package com.fyber.offerwall;

import java.util.Map;

/**
 * Utility class for common operations done with a {@link Map}.
 */
public final class MapUtils {

    /**
     * Check if a map is not null or empty.
     *
     * @param map Map to check.
     * @return {@code true} if the given {@code map} is not null or empty, {@code false} otherwise.
     */
    public final static boolean isNotEmpty(Map map) {
        // null is tested first, so isEmpty is never called on a null map.
        return !(null == map || map.isEmpty());
    }

}
