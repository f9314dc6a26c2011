/*
 * Maps a config entry's data string to the matching Bigo channel, building a new channel bound to
 * that entry on each call.
 */
package com.torvifen.bigo;

import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

public class BigoAdFactory implements AdFactory {

    @Override
    public AdSource create(RemoteConfig.ConfigEntry config) {
        switch (config.data) {
            case "bigoNativeUnified":
                return new NativeAdChannel(config);
            case "bigoRewardVideo":
                return new RewardVideoChannel(config);
            case "bigoInterstitial":
                return new InterstitialChannel(config);
            // Unknown type names return null rather than throwing, so callers must handle a
            // missing source.
            default:
                return null;
        }
    }
}
