/*
 * Holds a loaded rewarded ad's AdInfo together with the lifecycle registration and tracking values
 * attached when it is shown.
 */
package com.torvifen.ironsource;

import android.app.Application;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class RewardedAdData implements AdInfoProvider {

    public final AdInfo adInfo;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public Application application;
    public String transactionId;
    public String timestamp;

    public RewardedAdData(AdInfo info) {
        this.adInfo = info;
    }

    /**
     * Unregisters only when both the application and the callbacks are set, but always clears both
     * fields, so a second call does nothing.
     */
    public void release() {
        if (application != null && lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        lifecycleCallbacks = null;
        application = null;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }
}
