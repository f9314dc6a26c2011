/*
 * Chooses the ad source for a remote config entry by matching the entry's data string.
 */
package com.torvifen.ads;

import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

public class AdxAdFactory implements AdFactory {
    @Override
    public AdSource create(RemoteConfig.ConfigEntry configEntry) {
        String str = configEntry.data;

        // Unrecognised keys return null, and a null data string throws NullPointerException from
        // the string switch. "adxNativeUnified" is served by ErrorWrapper.
        switch (str) {
            case "adxSplash":
                return new AppOpenAdapter(configEntry);
            case "adxInterstitial":
                return new AdxInterstitial(configEntry);
            case "adxNativeUnified":
                return new ErrorWrapper(configEntry);
            case "adxNativeTemplateMedium":
                return new AdxNativeTemplateMedium(configEntry);
            case "adxNativeTemplateSmall":
                return new AdxNativeTemplateSmall(configEntry);
            default:
                return null;
        }
    }
}
