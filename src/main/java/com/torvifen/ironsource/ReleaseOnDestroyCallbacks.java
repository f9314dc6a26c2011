/*
 * Activity lifecycle callbacks registered on the Application while an ironSource ad is shown. When
 * an activity is destroyed the ad data is released, which unregisters these callbacks again.
 */
package com.torvifen.ironsource;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ReleaseOnDestroyCallbacks implements Application.ActivityLifecycleCallbacks {
    private final Runnable release;

    public ReleaseOnDestroyCallbacks(Runnable release) {
        this.release = release;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        release.run();
    }
}
