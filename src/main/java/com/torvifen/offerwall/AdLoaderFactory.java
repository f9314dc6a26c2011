/*
 * Builds the adapter for one ad slot by matching the slot config's data type string against six
 * jyOs formats. Each adapter gets both the slot config and the channel config held here.
 */
package com.torvifen.offerwall;

import com.milavia.ad.sdk.channel.ChannelAdConfig;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

/**
 * AdLoader工厂
 */
public class AdLoaderFactory implements AdFactory {
    /**
     * Passed unchanged into every adapter this factory creates.
     */
    public ChannelAdConfig channelConfig;

    public AdLoaderFactory(ChannelAdConfig config) {
        channelConfig = config;
    }

    @Override
    public AdSource create(RemoteConfig.ConfigEntry config) {
        AdSource source = null;
        // Matching is exact and case-sensitive. A null type string makes the string switch throw
        // NullPointerException.
        switch (config.data) {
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
