/*
 * Builds the adapter for one ad slot by matching the slot config's OooO0Oo type string against six
 * jyOs formats. Each adapter gets both the slot config and the channel config held here.
 */
package com.torvifen.offerwall;

import com.milavia.ad.sdk.internal.api.OooOO0O;
import com.milavia.ad.sdk.internal.api.OooOOO0;

/**
 * AdLoader工厂
 */
public class AdLoaderFactory implements OooOOO0 {
    /**
     * Passed unchanged into every adapter this factory creates.
     */
    public com.milavia.ad.sdk.channel.OooO00o channelConfig;

    public AdLoaderFactory(com.milavia.ad.sdk.channel.OooO00o config) {
        channelConfig = config;
    }

    @Override
    public OooOO0O OooO00o(com.milavia.ad.sdk.internal.api.config.OooO00o.OooO00o_2 config) {
        OooOO0O source = null;
        // Matching is exact and case-sensitive. A null type string makes the string switch throw
        // NullPointerException.
        switch (config.OooO0Oo) {
            case "jyOsInterstitial":
                source = new InterstitialAdapter(config, channelConfig);
                break;
            case "jyOsInterstitialVideo":
                source = new InterstitialVideoAdapter(config, channelConfig);
                break;
            case "jyOsRewardVideo":
                source = new RewardedVideoAdapter(config, channelConfig);
                break;
            case "jyOsBanner":
                source = new BannerAdapter(config, channelConfig);
                break;
            case "jyOsNative":
                source = new NativeAdProvider(config, channelConfig);
                break;
            case "jyOsOfferWall":
                source = new OfferWallAd(config, channelConfig);
                break;
        }
        // Any type outside the six cases, such as "jyOsSplash", leaves source null, and null is
        // returned.
        return source;
    }
}
