/*
 * Renders NativeAd objects for AdmobNativeAdapter. createView builds the ad view from the adLayout
 * template through the adapter. pidConfig records the ad with the adapter's tracker and then
 * schedules the host view's show call on the main thread. The adapter reference supplies both
 * the inflation helper and the pid config, so each renderer is tied to the adapter that created
 * it.
 */
package com.torvifen.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.milavia.ad.sdk.NativeAdBase;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdRenderer extends com.milavia.ad.sdk.internal.api.AbstractAdViewLoader {
    public final AdmobNativeAdapter adapter;
    public final Context context;

    public NativeAdRenderer(AdmobNativeAdapter adapter, com.milavia.ad.sdk.internal.api.BaseAdLoader ad, Context context) {
        super(ad);
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public View createView(Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        // Inflates with the context captured at construction and the same adLayout template that
        // AdmobNativeAdapter.showAdOnView uses, so both display paths produce the same layout.
        return adapter.inflateTemplate(context, nativeAd, R.layout.am_native_medium);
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
        // Delegates with the ad already cast; the activity and wrapper arguments are not used on
        // this path.
        showAfterDelay(nativeAdBase, pid, nativeAd, callback);
    }

    public void showAfterDelay(com.milavia.ad.sdk.SimpleAdBase nativeAdView, String pid, NativeAd nativeAd,
            com.milavia.ad.sdk.AdCallback callback) {
        adapter.adEventTracker.register(nativeAd, pid, AdmobNativeAdapter.pidConfigOf(adapter), null, callback);
        // Tracking happens at once, while the view's show call is posted to the main looper 150
        // ms later, so it runs on the UI thread even if this method is called from another thread.
        new Handler(Looper.getMainLooper()).postDelayed(nativeAdView::show, 150);
    }
}
