/*
 * Turns the data string of a remote config entry into a MAX ad source. Every source shares the
 * same AppLovinSdk instance and the same channel options.
 */
package com.torvifen.max;

import com.applovin.sdk.AppLovinSdk;
import com.milavia.ad.sdk.channel.max.MaxAdOptions;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

public class MaxAdFactory implements AdFactory {
    public final AppLovinSdk sdk;
    /**
     * May be null when MaxModule found no MaxAdOptions in the config.
     */
    public final MaxAdOptions channelConfig;

    public MaxAdFactory(AppLovinSdk sdk, MaxAdOptions channelConfig) {
        this.sdk = sdk;
        this.channelConfig = channelConfig;
    }

    @Override
    public AdSource create(RemoteConfig.ConfigEntry sourceData) {
        switch (sourceData.data) {
            case "maxBanner":
                return new MaxBannerAd(sdk, sourceData, channelConfig);
            case "maxInterstitial":
                return new InterstitialMaxAd(sdk, sourceData, channelConfig);
            case "maxNative":
                // Native and native-template sources use the same class; the boolean marks the
                // template variant.
                return new MaxNativeAdChannel(sdk, sourceData, false, channelConfig);
            case "maxNativeTemplate":
                return new MaxNativeAdChannel(sdk, sourceData, true, channelConfig);
            case "maxRewardVideo":
                return new RewardedMaxAd(sdk, sourceData, channelConfig);
            case "maxSplash":
                return new MaxAppOpenAdapter(sdk, sourceData, channelConfig);
            case "maxAPSInterstitial":
                // The APS interstitial passes true as its last argument and the APS interstitial
                // video passes false.
                return new MaxInterstitialAdapter(sdk, sourceData, channelConfig, true);
            case "maxAPSInterstitialVideo":
                return new MaxInterstitialAdapter(sdk, sourceData, channelConfig, false);
            case "maxAPSRewardVideo":
                return new MaxRewardedAdapter(sdk, sourceData, channelConfig);
            case "maxAPSBanner":
                return new MaxBannerAdapter(sdk, sourceData, channelConfig);

        }
        // Unrecognized types give null, so callers must handle a missing source; a null data
        // string would throw from the switch.
        return null;
    }
}
