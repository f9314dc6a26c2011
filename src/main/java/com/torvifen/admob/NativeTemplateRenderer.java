/*
 * Renders NativeAd objects for AdmobNativeTemplateAdapter. createView inflates the adLayoutAlt
 * template through the adapter. showAdView tracks the ad and then defers the host view's show call
 * to the main thread. Each renderer holds the adapter that created it, and uses that adapter for
 * both inflation and the pid config passed to tracking.
 */
package com.torvifen.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.milavia.ad.sdk.NativeAdBase;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeTemplateRenderer extends com.milavia.ad.sdk.internal.api.AbstractAdViewLoader {
    public final AdmobNativeTemplateAdapter adapter;
    public final Context context;

    public NativeTemplateRenderer(AdmobNativeTemplateAdapter adapter, com.milavia.ad.sdk.internal.api.BaseAdLoader ad,
            Context context) {
        super(ad);
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public View createView(Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        // Uses the constructor's context and the same adLayoutAlt template as
        // AdmobNativeTemplateAdapter.showAdOnView, so the renderer path and the direct path show
        // identical layouts.
        return adapter.inflateTemplate(context, nativeAd, R.layout.am_native_small);
    }

    @Override
    public void loadView(Activity activity, NativeAdBase nativeAdView, String pid, Object ad,
            com.milavia.ad.sdk.internal.api.NativeAdWrapper wrapper, com.milavia.ad.sdk.AdCallback callback) {
        NativeAd nativeAd = (NativeAd) ad;
        //Do nothing
    }

    @Override
    public void showAdView(Activity activity, com.milavia.ad.sdk.SimpleAdBase nativeAdBase, String pid, Object ad,
            com.milavia.ad.sdk.internal.api.NativeAdWrapper wrapper, com.milavia.ad.sdk.AdCallback callback) {
        NativeAd nativeAd = (NativeAd) ad;
        // Forwards with the ad already cast; the activity and wrapper arguments play no part here.
        showAfterDelay(nativeAdBase, pid, nativeAd, callback);
    }

    public void showAfterDelay(com.milavia.ad.sdk.SimpleAdBase nativeAdView, String pid, NativeAd nativeAd,
            com.milavia.ad.sdk.AdCallback callback) {
        adapter.adEventTracker.register(nativeAd, pid, AdmobNativeTemplateAdapter.pidConfigOf(adapter), null,
                callback);
        // The tracking call runs straight away. The view's show call is posted to the main
        // looper with a 150 ms delay, which puts it on the UI thread whatever thread called this
        // method.
        new Handler(Looper.getMainLooper()).postDelayed(nativeAdView::show, 150);
    }
}
