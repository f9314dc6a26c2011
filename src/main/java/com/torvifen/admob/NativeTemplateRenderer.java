/*
 * Renders NativeAd objects for AdmobNativeTemplateAdapter. OooO00o inflates the adLayoutAlt
 * template through the adapter. OooO0o0 tracks the ad and then defers the host view's OooO00o call
 * to the main thread. Each renderer holds the adapter that created it, and uses that adapter for
 * both inflation and the pid config passed to tracking.
 */
package com.torvifen.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.milavia.ad.sdk.OooO00o;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeTemplateRenderer extends com.milavia.ad.sdk.internal.api.OooO0o {
    public final AdmobNativeTemplateAdapter adapter;
    public final Context context;

    public NativeTemplateRenderer(AdmobNativeTemplateAdapter adapter, com.milavia.ad.sdk.internal.api.OooOo00 ad,
            Context context) {
        super(ad);
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public View OooO00o(Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        // Uses the constructor's context and the same adLayoutAlt template as
        // AdmobNativeTemplateAdapter.OoooO0, so the renderer path and the direct path show
        // identical layouts.
        return adapter.inflateTemplate(context, nativeAd, R$layout.adLayoutAlt);
    }

    @Override
    public void OooO0Oo(Activity activity, OooO00o nativeAdView, String pid, Object ad,
            com.milavia.ad.sdk.internal.api.OooO00o wrapper, com.milavia.ad.sdk.OooOO0 callback) {
        NativeAd nativeAd = (NativeAd) ad;
        //Do nothing
    }

    @Override
    public void OooO0o0(Activity activity, com.milavia.ad.sdk.OooO0O0 nativeAdBase, String pid, Object ad,
            com.milavia.ad.sdk.internal.api.OooO00o wrapper, com.milavia.ad.sdk.OooOO0 callback) {
        NativeAd nativeAd = (NativeAd) ad;
        // Forwards with the ad already cast; the activity and wrapper arguments play no part here.
        showAfterDelay(nativeAdBase, pid, nativeAd, callback);
    }

    public void showAfterDelay(com.milavia.ad.sdk.OooO0O0 nativeAdView, String pid, NativeAd nativeAd,
            com.milavia.ad.sdk.OooOO0 callback) {
        adapter.adEventTracker.trackAdEvent(nativeAd, pid, AdmobNativeTemplateAdapter.pidConfigOf(adapter), null,
                callback);
        // The tracking call runs straight away. The view's OooO00o call is posted to the main
        // looper with a 150 ms delay, which puts it on the UI thread whatever thread called this
        // method.
        new Handler(Looper.getMainLooper()).postDelayed(nativeAdView::OooO00o, 150);
    }
}
