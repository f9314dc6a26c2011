/*
 * The Ad Manager unified native source ("adxNativeUnified"): loads like the template sources, shows
 * an ad in the medium template when given a container, and hands AdxNativeUnifiedRenderer the
 * native view of each ad for the app's own AdxNativeAdModel layouts.
 */
package com.torvifen.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.channel.adx.model.AdxNativeAdWrapper;
import com.milavia.ad.sdk.internal.api.NativeAdWrapper;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

public class ErrorWrapper extends AdxNativeBase {

    public ErrorWrapper(RemoteConfig.ConfigEntry config) {
        super(config);
    }

    public static RemoteConfig.ConfigEntry getConfig(ErrorWrapper unified) {
        return unified.pidConfig;
    }

    public static void notifyInflaterFailure(ErrorWrapper unified, NativeAd ad, String message) {
        unified.failWithMessage(ad, message);
    }

    public static void notifyViewFailure(ErrorWrapper unified, NativeAd ad, String message) {
        unified.failWithMessage(ad, message);
    }

    /**
     * The ad in the medium template, its native view kept for release.
     */
    public View inflateNativeView(Context context, NativeAd ad) {
        View view = inflateTemplate(context, ad, R.layout.medium_template);
        nativeViews.put(ad, templateViews.get(ad).getNativeAdView());
        return view;
    }

    @Override
    public AdLoader2 createAd(Context context, String placement, Object obj) {
        NativeAd ad = (NativeAd) obj;
        return new NativeAdWrapper<>(AdLoader2.Callback.NATIVE, ad, new AdxNativeAdWrapper(ad),
                new AdxNativeUnifiedRenderer(this, this, context));
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup container, String placement, Object obj) {
        NativeAd ad = (NativeAd) obj;
        adListeners.register(ad, placement, pidConfig, null, null);
        if (container == null) {
            failWithMessage(ad, "View Null");
            return false;
        }
        View view = inflateNativeView(activity, ad);
        container.removeAllViews();
        container.addView(view);
        return true;
    }
}
