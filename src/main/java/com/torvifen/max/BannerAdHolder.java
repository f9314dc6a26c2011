/*
 * Holds a loaded MAX banner view and ties its auto-refresh to one activity class. attachToActivity
 * remembers the given activity's canonical class name and registers lifecycle callbacks on the
 * application. Those callbacks start refresh on resume, stop it on pause or stop, and unregister
 * themselves when an activity of that class is destroyed. Only one registration exists at a time,
 * because attaching again or calling detachFromActivity removes the earlier one first.
 */
package com.torvifen.max;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;

import java.util.Objects;

public class BannerAdHolder implements AdHolder {
    public final MaxAdView adView;
    public final MaxAd ad;
    public Application application;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public BannerAdHolder(MaxAdView adView, MaxAd ad) {
        this.adView = adView;
        this.ad = ad;
    }

    public void attachToActivity(Activity current) {
        final String className = current.getClass().getCanonicalName();
        // Drops the previous registration so that repeated attaches never leave two sets of
        // callbacks driving the same view.
        if (this.application != null && this.lifecycleCallbacks != null) {
            this.application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
        this.application = current.getApplication();
        this.application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(@NonNull Activity activity) {}

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Matching is by class name, not by instance, so any activity of the attached
                // class affects refresh. TextUtils.equals treats two null names as equal.
                if (TextUtils.equals(activity.getClass().getCanonicalName(), className)) {
                    adView.startAutoRefresh();
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (TextUtils.equals(activity.getClass().getCanonicalName(), className)) {
                    adView.stopAutoRefresh();
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (TextUtils.equals(activity.getClass().getCanonicalName(), className)) {
                    adView.stopAutoRefresh();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (TextUtils.equals(activity.getClass().getCanonicalName(), className)) {
                    detachFromActivity();
                }
            }

        });
    }

    public void detachFromActivity() {
        // Does nothing when not attached, so a second call, or a call after the destroy callback
        // already ran, has no effect.
        if (this.application != null && this.lifecycleCallbacks != null) {
            this.application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
            this.application = null;
            this.lifecycleCallbacks = null;
        }
    }

    @Override
    public MaxAd getAd() {
        return ad;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Equality and hash use only adView, so two holders that wrap the same view with different
        // ads are equal.
        if (o == null || BannerAdHolder.class != o.getClass())
            return false;
        BannerAdHolder that = (BannerAdHolder) o;
        return Objects.equals(adView, that.adView);
    }

    @Override
    public int hashCode() {
        return Objects.hash(adView);
    }

}
