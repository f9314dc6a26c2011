/*
 * The AdMob unified native source ("amNativeUnified"): the host binds the ad into its own
 * AdMobNativeAdModel view through CustomNativeRenderer; with a plain container the ad is shown in
 * the medium template.
 */
package com.torvifen.admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.channel.am.AdMobChannelConfig;
import com.milavia.ad.sdk.channel.am.model.AdMobNativeAdWrapper;
import com.milavia.ad.sdk.internal.api.NativeAdWrapper;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

public class AdmobNativeUnifiedAdapter extends AmNativeAdapter {

    public AdmobNativeUnifiedAdapter(RemoteConfig.ConfigEntry pidConfig, AdMobChannelConfig channelSdk) {
        super(pidConfig, channelSdk);
    }

    public static RemoteConfig.ConfigEntry pidConfigOf(AdmobNativeUnifiedAdapter adapter) {
        return adapter.pidConfig;
    }

    public static void failWithNullView(AdmobNativeUnifiedAdapter adapter, NativeAd ad, String message) {
        adapter.failWithMessage(ad, message);
    }

    public static void failWithMessage(AdmobNativeUnifiedAdapter adapter, NativeAd ad, String message) {
        adapter.failWithMessage(ad, message);
    }

    /**
     * The ad in the medium template; its native view is kept for release.
     */
    public View buildNativeAdView(Context context, NativeAd ad) {
        View view = inflateTemplate(context, ad, R.layout.am_native_medium);
        nativeAdViews.put(ad, templateViews.get(ad).nativeAdView);
        return view;
    }

    @Override
    public AdLoader2 createAd(Context context, String pid, Object ad) {
        return new NativeAdWrapper<>(AdLoader2.Callback.NATIVE, (NativeAd) ad, new AdMobNativeAdWrapper((NativeAd) ad),
                new CustomNativeRenderer(this, this, context));
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup parent, String pid, Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        adEventTracker.register(nativeAd, pid, pidConfig, null, null);
        if (parent == null) {
            failWithMessage(nativeAd, "View Null");
            return false;
        }
        View adView = buildNativeAdView(activity, nativeAd);
        parent.removeAllViews();
        parent.addView(adView);
        return true;
    }
}
