/*
 * Describes an ad platform's lifecycle: init with a request config and readiness callback, then
 * preload, readiness check, loading, showing into a container, and destroy.
 */
package com.milavia.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Interface for ad platform initialization, loading and showing.
 */
public interface AdPlatform {

    void init(Context appContext, AdRequest2 requestConfig, AdReadyCallback initializer);

    void preload();

    boolean isReady();

    void destroy();

    AdLoader2 loadAd(Context context);

    <T extends ViewGroup> boolean showAd(Activity activity, T container, String adUnitId, AdCallback callback);
}
