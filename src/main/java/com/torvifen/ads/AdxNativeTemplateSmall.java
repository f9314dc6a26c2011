/*
 * Native ad source that shows ads in the small template. createAd wraps an ad with an
 * AdxSmallRenderer for the host SDK, and showAdOnView inflates the template directly into a given
 * container.
 */
package com.torvifen.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.internal.api.NativeAdWrapper;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdxNativeTemplateSmall extends AdxNativeBase {
    public AdxNativeTemplateSmall(RemoteConfig.ConfigEntry config) {
        super(config);
    }

    @Override
    public AdLoader2 createAd(Context context, String str, Object obj) {
        NativeAd ad = (NativeAd)obj;

        return new NativeAdWrapper<>(
                AdLoader2.Callback.NATIVE,
                ad,
                new AdxSmallRenderer(this, this, context));
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup container, String s, Object obj) {
        NativeAd ad = (NativeAd)obj;
        // Registration comes before the null check, so the ad is tracked even if no container is
        // given.
        adListeners.register(ad, s, pidConfig, null, null);

        View inflateTemplate;
        boolean z;
        if (container == null) {
            failWithMessage(ad, "View Null");
            z = false;
        } else {
            inflateTemplate = inflateTemplate(activity, ad, R.layout.small_template);
            // The container is cleared first, so only this ad's template remains in it.
            container.removeAllViews();
            container.addView(inflateTemplate);
            z = true;
        }
        return z;
    }

    /**
     * Static accessor that AdxSmallRenderer uses to read this source's pidConfig.
     */
    public static RemoteConfig.ConfigEntry getConfig(AdxNativeTemplateSmall small) {
        return small.pidConfig;
    }
}
