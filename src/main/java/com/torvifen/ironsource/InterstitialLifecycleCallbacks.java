/*
 * Lifecycle callbacks registered while an interstitial ad is shown: they release its ad data when an
 * activity is destroyed.
 */
package com.torvifen.ironsource;

public class InterstitialLifecycleCallbacks extends ReleaseOnDestroyCallbacks {

    public InterstitialLifecycleCallbacks(InterstitialAdData adData) {
        super(adData::release);
    }
}
