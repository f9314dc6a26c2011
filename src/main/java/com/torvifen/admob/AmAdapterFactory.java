/*
 * Chooses an ad source for one placement by the string in pidConfig.data. Each source receives the
 * shared channel config, which may be null.
 */
package com.torvifen.admob;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.channel.am.AdMobChannelConfig;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

public class AmAdapterFactory implements AdFactory {

    public final AdMobChannelConfig channelSdk;

    public AmAdapterFactory(AdMobChannelConfig channelSdk) {
        this.channelSdk = channelSdk;
    }

    @Override
    public AdSource create(RemoteConfig.ConfigEntry pidConfig) {

        // A switch on a null String throws NullPointerException. An unmatched value returns null.
        // For example, "amInterstitial" yields AmInterstitialAdapter and "amNativeTemplateMedium"
        // yields AdmobNativeAdapter.
        switch (pidConfig.data){
            case "amSplash":
                return new AppOpenAdAdapter(AdContext.create(pidConfig, AdContext.AdFormat.SPLASH),pidConfig, channelSdk);
            case "amInterstitial":
                return new AmInterstitialAdapter(pidConfig, channelSdk);
            case "amNativeTemplateSmall":
                return new AdmobNativeTemplateAdapter(pidConfig, channelSdk);
            case "amNativeTemplateMedium":
                return new AdmobNativeAdapter(pidConfig, channelSdk);
            case "amNativeUnified":
                return new AdmobNativeUnifiedAdapter(pidConfig, channelSdk);
        }
        return null;
    }
}
