package com.milavia.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * A network adapter that can initialize itself, create AdLoader2 instances,
 * and show ads.
 */
public interface AdNetwork {
    void initialize(Context appContext, AdRequest2 config, AdReadyCallback initializer);

    boolean isSupported(String network);

    void setAppKey(String key);

    AdLoader2 createAd(Context context, String slotId);

    void showBanner(Activity activity, ViewGroup container, String slot,
                    AdCallback callback);
}
