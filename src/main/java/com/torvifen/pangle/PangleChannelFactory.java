/*
 * Picks the Pangle loader for a remote config entry by matching the exact string in config.data,
 * and builds a new adapter on each call.
 */
package com.torvifen.pangle;

import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

public class PangleChannelFactory implements AdFactory {
    @Override
    public AdSource create(RemoteConfig.ConfigEntry config) {
        // A Java switch on a String throws NullPointerException when config.data is null, and any
        // value other than the three cases falls through to null.
        switch (config.data) {
            case "pgSplash":
                return new PangleSplashAdapter(config);
            case "pgNative":
                return new PangleNativeAdapter(config);
            case "pgInterstitial":
                return new PangleInterstitialAdapter(config);
        }
        return null;
    }
}
