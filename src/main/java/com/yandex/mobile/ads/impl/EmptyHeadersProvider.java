/*
 * Always returns an immutable empty map, ignoring the header source argument.
 */
package com.yandex.mobile.ads.impl;

import java.util.Collections;
import java.util.Map;

public final class EmptyHeadersProvider {
    public static Map getEmptyHeaders(HeaderSource headerSource) {
        return Collections.emptyMap();
    }
}
