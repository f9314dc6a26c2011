/*
 * Produces the [TIMESTAMP] and [CACHEBUSTING] macro values from an injected date formatter and
 * random helper.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.collections.Maps;
import com.smaato.sdk.video.utils.DateFormatUtils;
import com.smaato.sdk.video.utils.RandomUtils;

import java.util.Map;

public final class TimestampCacheBustingMacros {

    @NonNull
    public final DateFormatUtils dateFormatUtils;
    @NonNull
    public final RandomUtils randomUtils;

    public TimestampCacheBustingMacros(@NonNull DateFormatUtils dateFormatUtils,
                                       @NonNull RandomUtils randomUtils) {
        // Null helpers fail at construction rather than later, when the macros are requested.
        this.dateFormatUtils = Objects.requireNonNull(dateFormatUtils);
        this.randomUtils = Objects.requireNonNull(randomUtils);
    }

    @NonNull
    public Map<String, String> getMacros() {
        // Both values are computed again on every call. Nothing is cached, so each call can give a
        // different timestamp and cache-busting value.
        return Maps.mapOf(
                Maps.entryOf("[TIMESTAMP]", dateFormatUtils.currentTimestamp()),
                Maps.entryOf("[CACHEBUSTING]", randomUtils.random8DigitNumber())
        );
    }

}
