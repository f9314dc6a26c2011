package com.milavia.ad.sdk;

import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

/**
 * What an ad source serves: the network its config entry belongs to and the ad format.
 */
public final class AdContext {

    public final String networkName;
    public final AdFormat format;

    public AdContext(String networkName, AdFormat format) {
        this.networkName = networkName;
        this.format = format;
    }

    public static AdContext create(RemoteConfig.ConfigEntry entry, AdFormat format) {
        return new AdContext(entry.parent.name, format);
    }

    public String getNetworkName() {
        return networkName;
    }

    public AdFormat getFormat() {
        return format;
    }

    public enum AdFormat {
        SPLASH, APP_OPEN, INTERSTITIAL, NATIVE, BANNER, REWARDED_VIDEO, OFFER_WALL
    }
}
