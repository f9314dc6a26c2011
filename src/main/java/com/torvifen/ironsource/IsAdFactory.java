/*
 * Picks the ad source class from the data string of a placement config, so one IronSource channel
 * can serve interstitial, rewarded and banner placements. Every source it creates shares the same
 * loaded flag and channel config. Because of that shared flag, BaseIsAd calls IronSource.init only
 * for the first source to start loading.
 */
package com.torvifen.ironsource;

import com.milavia.ad.sdk.channel.is.IronSourceChannelConfig;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry;

import java.util.concurrent.atomic.AtomicBoolean;

public class IsAdFactory implements AdFactory {
    /**
     * Shared by all sources from this factory as their initialized flag; it goes from false to
     * true once and never back.
     */
    public final AtomicBoolean loaded = new AtomicBoolean();
    public final IronSourceChannelConfig channel;

    public IsAdFactory(IronSourceChannelConfig channel) {
        this.channel = channel;
    }

    @Override
    public AdSource create(ConfigEntry pidConfig) {
        switch (pidConfig.data) {
            case "isInterstitial":
                return new InterstitialAdapter(pidConfig, loaded, channel);
            case "isRewardVideo":
                return new RewardedVideoAdapter(pidConfig, loaded, channel);
            case "isAPSRewardVideo":
                return new IronSourceRewardedAdapter(pidConfig, loaded, channel);
            case "isAPSInterstitial":
                // The last argument is true for "isAPSInterstitial" and false for
                // "isAPSInterstitialVideo"; otherwise the two build the same adapter.
                return new IronSourceInterstitialAdapter(pidConfig, loaded, channel, true);
            case "isAPSInterstitialVideo":
                return new IronSourceInterstitialAdapter(pidConfig, loaded, channel, false);
            case "isBanner":
                return new BannerAd(pidConfig, loaded, channel);
            case "isAPSBanner":
                return new BannerAdapter(pidConfig, loaded, channel);
            // An unrecognised data string gives no source.
            default:
                return null;
        }
    }

}
