/*
 * Builds the [CLICKPOS] macro from a click's x and y. Each coordinate is turned into an integer by
 * an injected PositionConverter.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.collections.Maps;
import com.smaato.sdk.core.util.fi.Function;

import java.util.Map;

/**
 * Provides the value for the [CLICKPOS] macro.
 */
public final class ClickPositionMacro {

    @NonNull
    public final PositionConverter converter;

    public ClickPositionMacro(@NonNull PositionConverter converter) {
        this.converter = Objects.requireNonNull(converter);
    }

    /**
     * Converts a single coordinate; it is applied to x and y separately.
     */
    public interface PositionConverter extends Function<Float, Integer> {
    }

    /**
     * Formats the position as "x,y" using the converter, or "-2" if a coordinate
     * is missing or not positive.
     *
     * @param x x coordinate
     * @param y y coordinate
     * @return string
     */
    public final String formatPosition(@Nullable Float x, @Nullable Float y) {
        // Both coordinates must be positive. For example, x = 12.6 with y = 0 still yields "-2".
        if (x == null || y == null || x <= 0 || y <= 0) {
            return "-2";
        }

        return converter.apply(x) + "," + converter.apply(y);
    }

    @NonNull
    public Map<String, String> getMacros(@Nullable Float x, @Nullable Float y) {
        // Returns a map with one entry, so callers can merge it with other macro maps.
        return Maps.mapOf(
                Maps.entryOf("[CLICKPOS]", formatPosition(x, y))
        );
    }

}
