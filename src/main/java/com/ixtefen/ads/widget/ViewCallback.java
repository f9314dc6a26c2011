/*
 * AdCallback for the showAd native fallback. Showing preloads more native ads, and a click or
 * close detaches the container from the root view without telling any other callback.
 */
package com.ixtefen.ads.widget;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixtefen.ads.listener.AdCallback;

public class ViewCallback implements AdCallback {
    public final Activity activity;
    public final ViewGroup rootView;
    public final NativeAdContainer adView;

    public ViewCallback(
            AppOpenAdManager appOpenAdManager,
            Activity activity,
            ViewGroup rootView,
            NativeAdContainer adView) {
        this.activity = activity;
        this.rootView = rootView;
        this.adView = adView;
    }

    @Override
    public void onShow() {
        AdPreloader.getInstance().preload(this.activity);
    }

    @Override
    public void onClick() {
        this.rootView.removeView(this.adView);
    }

    @Override
    public void onClose() {
        this.rootView.removeView(this.adView);
    }
}
