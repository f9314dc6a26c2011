/*
 * Holds immutable playback settings copied from a builder whose public fields callers set before
 * calling build().
 */
package com.milavia.ad.sdk.channel.pg;

import com.milavia.ad.sdk.AdConfig3;

public class PangleAd extends AdConfig3 {

    public final int maxDuration;

    public final boolean skippable;

    public PangleAd(PangleAdBuilder builder) {
        this.skippable = builder.skippable;
        this.maxDuration = builder.maxDuration;
    }

    public static class PangleAdBuilder {
        /**
         * Starts at -1 unless the caller assigns it; skippable starts at false.
         */
        public int maxDuration = -1;

        public boolean skippable;

        public PangleAd build() {
            return new PangleAd(this);
        }

    }
}
