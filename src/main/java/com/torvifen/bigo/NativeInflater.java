/*
 * Connects the SDK's native view flow to NativeAdChannel. createView builds a view with the
 * channel's createNativeView. loadView and showAdView both register the ad with the channel's
 * adHelper, this time including the caller's AdCallback, and attach a NativeListener. The owner
 * and the base loader are the same channel object, as passed from createAd.
 */
package com.torvifen.bigo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.NativeAdBase;
import com.milavia.ad.sdk.SimpleAdBase;
import com.milavia.ad.sdk.channel.bigo.model.BigoNativeAdModel;
import com.milavia.ad.sdk.internal.api.AbstractAdViewLoader;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.NativeAdWrapper;

import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdView;

public class NativeInflater extends AbstractAdViewLoader<NativeAd, NativeAdView> {

    public final NativeAdChannel owner;
    public final Context context;

    @Override
    public NativeAdView createView(NativeAd ad) {
        return owner.createNativeView(context, ad);
    }

    @Override
    public void loadView(Activity activity, NativeAdBase adView, String adPosition, NativeAd ttNativeAd, NativeAdWrapper adWrapper, AdCallback adCallback) {
        NativeAd ad = ttNativeAd;
        // Registration precedes every check, so the failures reported below refer to an ad already
        // tracked.
        owner.adHelper.register(ad, adPosition, NativeAdChannel.pidConfigOf(owner), null, adCallback);
        // Only BigoNativeAdModel views are handled, and the model's NativeAdView must exist before
        // a listener is attached.
        if (adView instanceof BigoNativeAdModel) {
            BigoNativeAdModel viewModel = (BigoNativeAdModel) adView;
            if (viewModel.getNativeView() != null) {
                // With a view present but a null ad, nothing is attached and no failure is
                // reported.
                if (ad != null) {
                    ad.setAdInteractionListener(new NativeListener(owner, ad));
                }
            } else {
                NativeAdChannel.forwardFailure(owner, ad, "The NativeAdView of bigo is null!");
            }
        } else {
            // Any other view type throws when auto-load is enabled; otherwise it is reported as a
            // failure and the ad stays unwired.
            if (AdSdk.isAutoLoadEnabled()) {
                throw new RuntimeException("Only BigoCustomInflater is supported with bigo native ad");
            }
            NativeAdChannel.forwardFailure(owner, ad, "Not BigoCustomInflater!");
        }
    }

    @Override
    public void showAdView(Activity activity, SimpleAdBase adModel, String adPosition, NativeAd ttNativeAd, NativeAdWrapper adWrapper, AdCallback adCallback) {
        NativeAd ad = ttNativeAd;
        owner.adHelper.register(ad, adPosition, NativeAdChannel.pidConfigOf(owner), null, adCallback);
        if (ad != null) {
            ad.setAdInteractionListener(new NativeListener(owner, ad));
        }
        // The listener is attached before show, so events fired by showing reach it.
        adModel.show();
    }

    public NativeInflater(NativeAdChannel ad, BaseAdLoader loader, Context context) {
        super(loader);
        this.owner = ad;
        this.context = context;
    }
}
