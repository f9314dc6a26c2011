/*
 * Renders a loaded native ad in the medium template, for the wrapper that
 * AdxNativeTemplateMedium.createAd builds. createView inflates the template through the owning
 * source, which records the view so release can destroy it. showAdView registers the ad with the
 * owner's request tracker and reports it shown to the ad base.
 */
package com.torvifen.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.NativeAdBase;
import com.milavia.ad.sdk.SimpleAdBase;
import com.milavia.ad.sdk.internal.api.AbstractAdViewLoader;
import com.milavia.ad.sdk.internal.api.AdRequestTracker;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.NativeAdWrapper;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdxMediumRenderer extends AbstractAdViewLoader {
    private final AdxNativeTemplateMedium medium;
    private final Context context;

    public AdxMediumRenderer(AdxNativeTemplateMedium medium, BaseAdLoader baseAdLoader, Context context) {
        super(baseAdLoader);

        this.medium = medium;
        this.context = context;
    }

    @Override
    public View createView(Object obj) {
        NativeAd ad = (NativeAd)obj;
        // The context stored at construction is used here, and no activity is involved.
        return medium.inflateTemplate(context, ad, R.layout.medium_template);
    }

    @Override
    public void loadView(Activity activity, NativeAdBase adBase, String s, Object obj, NativeAdWrapper nativeAdWrapper, AdCallback adCallback) {
        NativeAd ad =  (NativeAd)obj;
    }

    /**
     * The ad is registered under the owner's pid config together with the caller's callback. The
     * ad base then receives notifyShown on the main looper about 150 ms later, after this method
     * has returned.
     */
    public void showNative(SimpleAdBase simpleAdBase, String str, NativeAd ad, AdCallback adCallback) {
        AdRequestTracker rt = medium.adListeners;

        rt.register(ad, str, AdxNativeTemplateMedium.getConfig(medium), null, adCallback);

        // Notify the ad base after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(simpleAdBase::show, 150);
    }

    @Override
    public void showAdView(Activity activity, SimpleAdBase simpleAdBase, String str, Object obj, NativeAdWrapper nativeAdWrapper, AdCallback adCallback) {
        // obj must be a NativeAd; any other type throws ClassCastException.
        showNative(simpleAdBase, str, (NativeAd) obj, adCallback);
    }
}
