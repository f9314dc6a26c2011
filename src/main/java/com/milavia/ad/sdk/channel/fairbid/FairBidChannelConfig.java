/*
 * Config for the FairBid channel built through a Builder that carries only a listener; the
 * constructor copies that listener into a final field, so later builder changes do not affect a
 * built config. FairBidListener2 covers load, shown, error and revenue events.
 */
package com.milavia.ad.sdk.channel.fairbid;

import com.milavia.ad.sdk.AdConfig3;

public class FairBidChannelConfig extends AdConfig3 {
    public final FairBidListener2 listener;

    public static class Builder {
        public FairBidListener2 listener;

        public static FairBidListener2 getListener(Builder builder) {
            return builder.listener;
        }

        public FairBidChannelConfig build() {
            return new FairBidChannelConfig(this);
        }

        /**
         * Returns the builder so setListener can be chained straight into build.
         */
        public Builder setListener(FairBidListener2 listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface FairBidListener2 {
        void onAdError(String str, String str2, String str3);
        void onAdLoaded(String str, String str2, String str3, double d, String str4, String str5);
        void onAdRevenue(String str, String str2, double d, String str3);
        void onAdShown(String str, String str2, String str3);
    }

    public FairBidChannelConfig(Builder builder) {
        this.listener = Builder.getListener(builder);
    }
}
