/*
 * Binds a loaded native ad to a NativeAdView that the caller's ad model supplies, for the
 * ErrorWrapper source. loadView registers the ad, then requires the ad base to be an
 * AdxNativeAdModel with a non-null view. On success it sets the ad on that view and records the
 * view in nativeViews, so release destroys it. createView instead lets ErrorWrapper inflate a
 * view, and showAdView registers the ad and reports it shown after a delay.
 */
package com.torvifen.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.NativeAdBase;
import com.milavia.ad.sdk.SimpleAdBase;
import com.milavia.ad.sdk.channel.adx.model.AdxNativeAdModel;
import com.milavia.ad.sdk.internal.api.AbstractAdViewLoader;
import com.milavia.ad.sdk.internal.api.AdRequestTracker;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.NativeAdWrapper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdxNativeUnifiedRenderer extends AbstractAdViewLoader  {
    private final ErrorWrapper unified;
    private final Context context;

    public AdxNativeUnifiedRenderer(ErrorWrapper unified, BaseAdLoader baseAdLoader, Context context) {
        super(baseAdLoader);

        this.unified = unified;
        this.context = context;
    }

    @Override
    public View createView(Object obj) {
        NativeAd ad = (NativeAd)obj;

        return unified.inflateNativeView(context, ad);
    }

    @Override
    public void loadView(Activity activity, NativeAdBase adBase, String id, Object obj, NativeAdWrapper nativeAdWrapper, AdCallback adCallback) {
        NativeAd ad =  (NativeAd)obj;
        // Registration happens before the model check, so an ad whose bind fails is still tracked
        // with the caller's callback.
        unified.adListeners.register(ad, id, ErrorWrapper.getConfig(unified), null, adCallback);

        // A model of the wrong type throws when auto-load is enabled; otherwise it is reported
        // through notifyInflaterFailure, and the ad is left unbound.
        if (!(adBase instanceof AdxNativeAdModel)) {
            if (AdSdk.isAutoLoadEnabled()) {
                throw new RuntimeException("Only AdxCustomInflater is supported with adx native ad");
            } else {
                ErrorWrapper.notifyInflaterFailure(unified, ad, "Not AdxCustomInflater!");
            }
        } else {
            AdxNativeAdModel adxNativeAd = (AdxNativeAdModel)adBase;
            NativeAdView view = adxNativeAd.getNativeView();

            // A model without a view is reported as a failure instead of being bound.
            if (view == null) {
                ErrorWrapper.notifyViewFailure(unified, ad, "The NativeView of adx is null!");
            } else {
                view.setNativeAd(ad);
                unified.nativeViews.put(ad, view);
            }
        }
    }

    /**
     * The ad is registered with the caller's callback, and notifyShown reaches the ad base about
     * 150 ms later on the main looper.
     */
    public void showNative(SimpleAdBase simpleAdBase, String str, NativeAd ad, AdCallback adCallback) {
        AdRequestTracker rt = unified.adListeners;

        rt.register(ad, str, ErrorWrapper.getConfig(unified), null, adCallback);

        // Notify the ad base after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(simpleAdBase::show, 150);
    }

    @Override
    public void showAdView(Activity activity, SimpleAdBase simpleAdBase, String str, Object obj, NativeAdWrapper nativeAdWrapper, AdCallback adCallback) {
        showNative(simpleAdBase, str, (NativeAd) obj, adCallback);
    }
}
