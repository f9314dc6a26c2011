/*
 * Lifecycle callbacks registered while a banner ad is shown: they release its ad data when an
 * activity is destroyed.
 */
package com.torvifen.ironsource;

public class BannerLifecycleCallbacks extends ReleaseOnDestroyCallbacks {

    public BannerLifecycleCallbacks(BannerAdData adData) {
        super(adData::release);
    }
}
