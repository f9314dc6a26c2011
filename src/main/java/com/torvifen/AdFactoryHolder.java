/*
 * Holds a PlatformFactory, whose create call builds an AdPlatform around a supplied AdCache.
 */
package com.torvifen;

import com.milavia.ad.sdk.AdPlatform;

public class AdFactoryHolder {

    public final PlatformFactory factory;

    // The name argument is not kept.
    public AdFactoryHolder(String impl, PlatformFactory factory) {
        this.factory = factory;
    }

    public interface PlatformFactory {

        AdPlatform create(AdCache cache);
    }
}
