/*
 * Base for AdMob native formats. loadAd3 builds an AdLoader for the placement tag, with video
 * starting muted in test mode. The loaded NativeAd goes to dispatchShow once its paid-event
 * listener is set, and later listener events reach adEventTracker keyed by that ad.
 * inflateTemplate records the template per ad, so release can destroy the template's views, any
 * NativeAdView recorded for the ad, and the ad itself.
 */
package com.torvifen.admob;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.channel.am.AdMobChannelConfig;
import com.milavia.ad.sdk.internal.api.AdRequestTracker;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.HashMap;

public abstract class AmNativeAdapter extends AmBaseAdapter {
    /**
     * release looks up views in these maps by ad. Of the code here, only inflateTemplate writes to
     * them, and it writes only templateViews.
     */
    public final HashMap<NativeAd, NativeAdView> nativeAdViews = new HashMap<>();
    public final HashMap<NativeAd, TemplateView> templateViews = new HashMap<>();

    public final AdRequestTracker<NativeAd, AdListener> adEventTracker = new AdRequestTracker<>(this);

    public AmNativeAdapter(RemoteConfig.ConfigEntry pidConfig,AdMobChannelConfig channelSdk) {
        super(AdContext.create(pidConfig, AdContext.AdFormat.NATIVE), pidConfig, channelSdk);
    }

    /**
     * A null ad is ignored. The tracker entry is removed before any views or the ad are destroyed.
     */
    @Override
    public void release(Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        if (nativeAd != null) {
            adEventTracker.remove(nativeAd);
            TemplateView template = this.templateViews.remove(nativeAd);
            if (template != null) {
                template.nativeAdView.destroy();
                template.nativeAd.destroy();
            }
            NativeAdView adView = nativeAdViews.remove(nativeAd);
            if (adView != null){
                adView.destroy();
            }
            nativeAd.destroy();
        }
    }


    @Override
    public void loadAd3(Context context, AdRequest2 adRequest) {

        // Video starts muted only when the SDK config is in test mode.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(AdSdk.getConfig().testMode).build();
        // This one-slot array lets the load lambda and the AdListener share the ad that arrives
        // later. It holds null until onNativeAdLoaded runs. Listener events map as follows: click
        // to onLoaded, impression to onShown, close to onClosed.
        NativeAd[] nativeAds = new NativeAd[1];

        AdLoader adLoader = new AdLoader.Builder(context.getApplicationContext(), pidConfig.tag)
                .forNativeAd(ad -> this.onNativeAdLoaded(nativeAds, ad))
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdClicked() {

                        adEventTracker.onLoaded(nativeAds[0]);
                    }

                    @Override
                    public void onAdClosed() {

                        adEventTracker.onClosed(nativeAds[0]);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {

                        // Load failures are not tied to an ad; they go straight to
                        // notifyLoadFailed.
                        AmNativeAdapter.notifyLoadFailed(AmNativeAdapter.this, adError.getCode(), adError.getMessage());
                    }

                    @Override
                    public void onAdImpression() {

                        adEventTracker.onShown(nativeAds[0]);
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build()).build();

        AdRequest request = new AdRequest.Builder().build();

        adLoader.loadAd(request);


    }

    /**
     * The ad is stored first, so tracker events refer to it. The paid listener is set before
     * dispatchShow.
     */
    private void onNativeAdLoaded(NativeAd[] nativeAd, NativeAd ad) {
        nativeAd[0] = ad;
        ad.setOnPaidEventListener(adValue -> this.notifyPaidEvent(ad, adValue));
        this.dispatchShow(ad);
    }

    private void notifyPaidEvent(NativeAd ad, AdValue adValue) {
        // Micros become currency units, so 250000 micros is 0.25.
        this.reportMetric(ad, adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode(), adValue.getPrecisionType());
    }

    public View inflateTemplate(Context context, NativeAd nativeAd, int layoutId) {

        // With a null root, the view is not attached, and the caller must add it to a parent.
        View template = LayoutInflater.from(context).inflate(layoutId, null);

        TemplateStyles templateStyles = new TemplateStyles();

        // The layout must contain this id, or setStyles throws NullPointerException.
        TemplateView templateView = template.findViewById(R.id.template_view);

        templateView.setStyles(templateStyles);

        templateView.setNativeAd(nativeAd);

        // Recorded so release can destroy this template's ad view and ad.
        templateViews.put(nativeAd, templateView);

        return template;
    }

    public static void notifyLoadFailed(AmNativeAdapter adapter, int code, String msg) {
        adapter.notifyLoadFailed(code, msg);
    }

}
