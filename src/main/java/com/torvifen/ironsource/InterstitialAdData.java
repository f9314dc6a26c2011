/*
 * Holds a loaded interstitial's AdInfo together with the lifecycle registration and tracking
 * values attached when it is shown.
 */
package com.torvifen.ironsource;

import android.app.Application;
import android.text.TextUtils;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class InterstitialAdData implements AdInfoProvider {

    public final AdInfo adInfo;
    public Application application;
    public String transactionId;
    public String timestamp;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public InterstitialAdData(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Sets the pair only when both stored values are empty, so the first show's values stick. For
     * example, a second call with a newer timestamp changes nothing.
     */
    public void setTrackingParams(String transactionId, String timestamp) {
        if (TextUtils.isEmpty(this.transactionId) && TextUtils.isEmpty(this.timestamp)) {
            this.transactionId = transactionId;
            this.timestamp = timestamp;
        }
    }

    public void release() {
        // Fields are cleared only when both were set, so a half-set pair is left as it is.
        if (application != null && lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
            application = null;
        }
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }
}
