/*
 * Immutable channel configuration built through a Builder: build hands the builder to the
 * constructor, which copies the listener, placement id and test flag into final fields, so later
 * builder changes do not touch a config already built. ChannelListener is the set of callbacks for
 * loaded, shown, error, closed, revenue and reward events.
 */
package com.milavia.ad.sdk.channel;

import com.milavia.ad.sdk.AdConfig3;

public class ChannelAdConfig extends AdConfig3 {
    public final ChannelListener listener;
    public final String placementId;
    public final boolean testMode;

    public static class Builder {
        public ChannelListener listener;
        public String placementId;
        public boolean testMode;
        /**
         * Static accessors that the config constructor uses to read the builder's fields.
         */
        public static ChannelListener getListener(Builder builder) {
            return builder.listener;
        }
        public static String getPlacementId(Builder builder) {
            return builder.placementId;
        }
        public static boolean isTestMode(Builder builder) {
            return builder.testMode;
        }
        public ChannelAdConfig build() {
            return new ChannelAdConfig(this);
        }
        /**
         * Each setter returns the builder, so calls can be chained before build.
         */
        public Builder setListener(ChannelListener listener) {
            this.listener = listener;
            return this;
        }
        public Builder setPlacementId(String str) {
            this.placementId = str;
            return this;
        }
    }

    public interface ChannelListener {
        void onAdClosed(String str);
        void onAdError(String str, String str2, String str3);
        void onAdLoaded(String str, String str2, String str3, double d, String str4, String str5);
        void onAdRevenue(String str, String str2, double d, String str3);
        void onAdShown(String str, String str2, String str3);
        void onReward(String reward);
    }

    /**
     * Copies each builder field once; the listener object itself is shared with the builder, not
     * copied.
     */
    public ChannelAdConfig(Builder builder) {
        this.listener = Builder.getListener(builder);
        this.placementId = Builder.getPlacementId(builder);
        this.testMode = Builder.isTestMode(builder);
    }
}
