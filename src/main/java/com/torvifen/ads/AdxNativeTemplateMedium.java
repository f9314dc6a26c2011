/*
 * Native ad source that shows ads in the medium template. createAd wraps an ad for the host SDK,
 * and showAdOnView places the template straight into a caller's container.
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

public class AdxNativeTemplateMedium extends AdxNativeBase {
    public AdxNativeTemplateMedium(RemoteConfig.ConfigEntry config) {
        super(config);
    }

    @Override
    public AdLoader2 createAd(Context context, String str, Object obj) {
        NativeAd ad = (NativeAd)obj;

        // Each wrapper gets its own renderer, which holds this source as both template owner and
        // base loader.
        return new NativeAdWrapper<>(
                AdLoader2.Callback.NATIVE,
                ad,
                new AdxMediumRenderer(this, this, context));
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup container, String s, Object obj) {
        NativeAd ad = (NativeAd)obj;
        // The ad is registered before the container check, so it is tracked even when showing
        // fails.
        adListeners.register(ad, s, pidConfig, null, null);

        View inflateTemplate;
        boolean z;
        if (container == null) {
            failWithMessage(ad, "View Null");
            z = false;
        } else {
            inflateTemplate = inflateTemplate(activity, ad, R.layout.medium_template);
            // Existing children are removed, so the container holds only this ad's template.
            container.removeAllViews();
            container.addView(inflateTemplate);
            z = true;
        }
        return z;
    }

    /**
     * Static accessor that AdxMediumRenderer uses to read this source's pidConfig.
     */
    public static RemoteConfig.ConfigEntry getConfig(AdxNativeTemplateMedium medium) {
        return medium.pidConfig;
    }
}
