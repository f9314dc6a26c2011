/*
 * Renders a loaded native ad in the small template, for the wrapper that
 * AdxNativeTemplateSmall.createAd builds. createView inflates the template through the owning
 * source, which keeps the template view so release can destroy it. showAdView registers the ad
 * with that source's request tracker and reports it shown to the ad base.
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

public class AdxSmallRenderer extends AbstractAdViewLoader {
    private final AdxNativeTemplateSmall small;
    private final Context context;

    public AdxSmallRenderer(AdxNativeTemplateSmall small, BaseAdLoader baseAdLoader, Context context) {
        super(baseAdLoader);

        this.small = small;
        this.context = context;
    }

    @Override
    public View createView(Object obj) {
        NativeAd ad = (NativeAd)obj;
        // The template is inflated with the context given at construction.
        return small.inflateTemplate(context, ad, R.layout.small_template);
    }

    @Override
    public void loadView(Activity activity, NativeAdBase adBase, String s, Object obj, NativeAdWrapper nativeAdWrapper, AdCallback adCallback) {
        NativeAd ad =  (NativeAd)obj;
    }

    /**
     * Registration uses the small source's pid config and the caller's callback. The ad base's
     * notifyShown is posted to the main looper and runs about 150 ms after this method returns.
     */
    public void showNative(SimpleAdBase simpleAdBase, String str, NativeAd ad, AdCallback adCallback) {
        AdRequestTracker rt = small.adListeners;

        rt.register(ad, str, AdxNativeTemplateSmall.getConfig(small), null, adCallback);

        // Notify the ad base after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(simpleAdBase::show, 150);
    }

    @Override
    public void showAdView(Activity activity, SimpleAdBase simpleAdBase, String str, Object obj, NativeAdWrapper nativeAdWrapper, AdCallback adCallback) {
        // obj must be a NativeAd; any other type throws ClassCastException.
        showNative(simpleAdBase, str, (NativeAd) obj, adCallback);
    }
}
