/*
 * Shows an AdMob NativeAd using the adLayoutAlt template, either through the
 * NativeTemplateRenderer wrapper built in createAd or directly in showAdOnView inside a container the
 * caller supplies. Both paths log the ad with the inherited adEventTracker and pid config. The
 * renderer reads that config through the static pidConfigOf bridge.
 */
package com.torvifen.admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.ad.sdk.internal.api.NativeAdWrapper;
import com.milavia.ad.sdk.AdLoader2;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdmobNativeTemplateAdapter extends AmNativeAdapter {
    public AdmobNativeTemplateAdapter(com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry pidConfig,
            com.milavia.ad.sdk.channel.am.AdMobChannelConfig configParams) {
        super(pidConfig, configParams);
    }

    @Override
    public AdLoader2 createAd(Context context, String pid, Object ad) {
        // This adapter is passed both as the renderer's adapter and as the BaseAdLoader value its
        // superclass constructor receives.
        return new NativeAdWrapper<>(AdLoader2.Callback.NATIVE, (NativeAd) ad,
                new NativeTemplateRenderer(this, this, context));
    }

    @Override
    public boolean showAdOnView(final Activity activity, final ViewGroup parent,
            final String pid, Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        adEventTracker.register(nativeAd, pid, pidConfig, null, null);
        boolean ret = false;
        // Without a container there is nowhere to attach the view, so the failure is reported with
        // "View Null" and false is returned before any inflation.
        if (parent == null) {
            failWithMessage(nativeAd, "View Null");
            ret = false;
        } else {
            View adView = inflateTemplate(activity, nativeAd, R.layout.am_native_small);
            // Removing existing children first means the container ends up holding only this ad's
            // view.
            parent.removeAllViews();
            parent.addView(adView);
            ret = true;
        }
        return ret;
    }

    // Lets the renderer read the inherited pid config, which is not visible outside subclasses.
    public static com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry pidConfigOf(AdmobNativeTemplateAdapter adapter) {
        return adapter.pidConfig;
    }
}
