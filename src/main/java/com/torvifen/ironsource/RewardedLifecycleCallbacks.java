/*
 * Lifecycle callbacks registered while a rewarded ad is shown: they release its ad data when an
 * activity is destroyed.
 */
package com.torvifen.ironsource;

public class RewardedLifecycleCallbacks extends ReleaseOnDestroyCallbacks {

    public RewardedLifecycleCallbacks(RewardedAdData adData) {
        super(adData::release);
    }
}
