/*
 * Renders NativeAd objects for AdmobNativeUnifiedAdapter, where the host provides its own view . createView
 * asks the adapter to build a view. loadView tracks the ad and binds it to the NativeAdView held by
 * the host's view wrapper. showAdView tracks again and schedules the host view's show call on the
 * main thread. Each bound view is stored in the adapter's nativeAdViews, keyed by its ad.
 */
package com.torvifen.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.milavia.ad.sdk.NativeAdBase;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class CustomNativeRenderer extends com.milavia.ad.sdk.internal.api.AbstractAdViewLoader {
    public final AdmobNativeUnifiedAdapter adapter;
    public final Context context;

    public CustomNativeRenderer(AdmobNativeUnifiedAdapter adapter, com.milavia.ad.sdk.internal.api.BaseAdLoader ad,
            Context context) {
        super(ad);
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public View createView(Object ad) {
        NativeAd nativeAd = (NativeAd) ad;

        // View building is left to the adapter's buildNativeAdView with the constructor's context,
        // rather than inflating a fixed template here.
        return adapter.buildNativeAdView(context, nativeAd);
    }

    @Override
    public void loadView(final Activity activity, final NativeAdBase nativeAdView, String pid, Object ad,
            com.milavia.ad.sdk.internal.api.NativeAdWrapper wrapper, com.milavia.ad.sdk.AdCallback callback) {
        NativeAd nativeAd = (NativeAd) ad;
        // Tracking happens before the type check, so the ad is logged even when binding then
        // fails.
        adapter.adEventTracker.register(nativeAd, pid, AdmobNativeUnifiedAdapter.pidConfigOf(adapter), null, callback);
        // Binding works only when the host's view is of type
        // com.milavia.ad.sdk.channel.am.model.AdMobNativeAdModel, since that type is the one that yields a
        // NativeAdView through getNativeView().
        if (nativeAdView instanceof com.milavia.ad.sdk.channel.am.model.AdMobNativeAdModel) {
            NativeAdView adView = ((com.milavia.ad.sdk.channel.am.model.AdMobNativeAdModel) nativeAdView).getNativeView();
            // A wrapper with no NativeAdView is reported through failWithNullView, and the method
            // returns before anything is bound or stored.
            if (adView == null) {
                AdmobNativeUnifiedAdapter.failWithNullView(adapter, nativeAd, "The NativeView of admob is null!");
                return;
            }
            adView.setNativeAd(nativeAd);
            // Keeps the bound view reachable from the ad in the adapter's nativeAdViews.
            adapter.nativeAdViews.put(nativeAd, adView);
        } else {
            // When AdSdk.isAutoLoadEnabled() returns true, an unsupported view type throws at once; otherwise
            // it is reported through failWithMessage and the ad stays unbound.
            if (com.milavia.ad.sdk.AdSdk.isAutoLoadEnabled()) {
                throw new RuntimeException("Only AmCustomInflater is supported with admob native ad");
            }

            AdmobNativeUnifiedAdapter.failWithMessage(adapter, nativeAd, "Not AmCustomInflater!");
        }
    }

    @Override
    public void showAdView(Activity activity, com.milavia.ad.sdk.SimpleAdBase nativeAdBase, String pid, Object ad,
            com.milavia.ad.sdk.internal.api.NativeAdWrapper wrapper, com.milavia.ad.sdk.AdCallback callback) {
        NativeAd nativeAd = (NativeAd) ad;
        showAfterDelay(nativeAdBase, pid, nativeAd, callback);
    }

    public void showAfterDelay(com.milavia.ad.sdk.SimpleAdBase nativeAdView, String pid, NativeAd nativeAd,
            com.milavia.ad.sdk.AdCallback callback) {
        // The view's show
        // call is then posted to the main looper after 150 ms.
        adapter.adEventTracker.register(nativeAd, pid, AdmobNativeUnifiedAdapter.pidConfigOf(adapter), null,
                callback);
        new Handler(Looper.getMainLooper()).postDelayed(nativeAdView::show, 150);
    }
}
