/*
 * Renders NativeAd objects for CustomNativeAdapter, where the host provides its own view. OooO00o
 * asks the adapter to build a view. OooO0Oo tracks the ad and binds it to the NativeAdView held by
 * the host's view wrapper. OooO0o0 tracks again and schedules the host view's OooO00o call on the
 * main thread. Each bound view is stored in the adapter's nativeAdViews, keyed by its ad.
 */
package com.torvifen.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.milavia.ad.sdk.OooO00o;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class CustomNativeRenderer extends com.milavia.ad.sdk.internal.api.OooO0o {
    public final CustomNativeAdapter adapter;
    public final Context context;

    public CustomNativeRenderer(CustomNativeAdapter adapter, com.milavia.ad.sdk.internal.api.OooOo00 ad,
            Context context) {
        super(ad);
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public View OooO00o(Object ad) {
        NativeAd nativeAd = (NativeAd) ad;

        // View building is left to the adapter's buildNativeAdView with the constructor's context,
        // rather than inflating a fixed template here.
        return adapter.buildNativeAdView(context, nativeAd);
    }

    @Override
    public void OooO0Oo(final Activity activity, final OooO00o nativeAdView, String pid, Object ad,
            com.milavia.ad.sdk.internal.api.OooO00o wrapper, com.milavia.ad.sdk.OooOO0 callback) {
        NativeAd nativeAd = (NativeAd) ad;
        // Tracking happens before the type check, so the ad is logged even when binding then
        // fails.
        adapter.adEventTracker.trackAdEvent(nativeAd, pid, CustomNativeAdapter.pidConfigOf(adapter), null, callback);
        // Binding works only when the host's view is of type
        // com.milavia.ad.sdk.channel.am.model.OooO00o, since that type is the one that yields a
        // NativeAdView through OooO00o().
        if (nativeAdView instanceof com.milavia.ad.sdk.channel.am.model.OooO00o) {
            NativeAdView adView = ((com.milavia.ad.sdk.channel.am.model.OooO00o) nativeAdView).OooO00o();
            // A wrapper with no NativeAdView is reported through failWithNullView, and the method
            // returns before anything is bound or stored.
            if (adView == null) {
                CustomNativeAdapter.failWithNullView(adapter, nativeAd, "The NativeView of admob is null!");
                return;
            }
            adView.setNativeAd(nativeAd);
            // Keeps the bound view reachable from the ad in the adapter's nativeAdViews.
            adapter.nativeAdViews.put(nativeAd, adView);
        } else {
            // When OooOo.OooOOO() returns true, an unsupported view type throws at once; otherwise
            // it is reported through failWithMessage and the ad stays unbound.
            if (com.milavia.ad.sdk.OooOo.OooOOO()) {
                throw new RuntimeException("Only AmCustomInflater is supported with admob native ad");
            }

            CustomNativeAdapter.failWithMessage(adapter, nativeAd, "Not AmCustomInflater!");
        }
    }

    @Override
    public void OooO0o0(Activity activity, com.milavia.ad.sdk.OooO0O0 nativeAdBase, String pid, Object ad,
            com.milavia.ad.sdk.internal.api.OooO00o wrapper, com.milavia.ad.sdk.OooOO0 callback) {
        NativeAd nativeAd = (NativeAd) ad;
        showAfterDelay(nativeAdBase, pid, nativeAd, callback);
    }

    public void showAfterDelay(com.milavia.ad.sdk.OooO0O0 nativeAdView, String pid, NativeAd nativeAd,
            com.milavia.ad.sdk.OooOO0 callback) {
        // This tracking call passes showPidConfigOf instead of pidConfigOf. The view's OooO00o
        // call is then posted to the main looper after 150 ms.
        adapter.adEventTracker.trackAdEvent(nativeAd, pid, CustomNativeAdapter.showPidConfigOf(adapter), null,
                callback);
        new Handler(Looper.getMainLooper()).postDelayed(nativeAdView::OooO00o, 150);
    }
}
