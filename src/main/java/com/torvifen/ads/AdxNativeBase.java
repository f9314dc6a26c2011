/*
 * Shared loading and cleanup for this channel's native ads. loadAd builds an AdLoader for the
 * configured pid. A delivered ad is placed in a one-element array and passed to dispatchShow, and
 * the ad listener reads that array to report click, close and impression events to the request
 * tracker. Subclasses render the ad either by inflating a template or by binding a NativeAdView.
 * Each records its view in one of the two maps, so that release can destroy the view along with
 * the ad.
 */
package com.torvifen.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.internal.api.AdRequestTracker;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.HashMap;

public abstract class AdxNativeBase extends AdxBaseAdapter {
    /**
     * The first map holds NativeAdViews bound by the unified renderer, and the second holds
     * template views from inflateTemplate. Both are keyed by the ad shown in them.
     */
    public final HashMap<NativeAd, NativeAdView> nativeViews = new HashMap<>();
    public final HashMap<NativeAd, TemplateView> templateViews = new HashMap<>();
    public final AdRequestTracker<NativeAd, AdListener> adListeners = new AdRequestTracker<>(this);

    @Override
    public void release(Object obj) {
        NativeAd ad = (NativeAd) obj;
        // A null ad is ignored, so release can be called before any ad has loaded.
        if (ad == null) {
            return;
        }
        adListeners.remove(ad);
        // The template view and the native view are each destroyed only if one was recorded for
        // this ad; the ad itself is always destroyed last.
        TemplateView view = templateViews.remove(ad);
        if (view != null) {
            view.nativeAdView.destroy();
            view.nativeAd.destroy();
        }

        NativeAdView nativeAdView = nativeViews.remove(ad);
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }

        ad.destroy();
    }


    public View inflateTemplate(Context context, NativeAd nativeAd, int resId) {
        View inflate = LayoutInflater.from(context).inflate(resId, null);
        TemplateStyles build = new TemplateStyles();
        // The inflated layout must contain a TemplateView with the id template_view. The view is
        // recorded here so release can destroy it later.
        TemplateView findViewById = inflate.findViewById(R.id.template_view);
        findViewById.setStyles(build);
        findViewById.setNativeAd(nativeAd);
        templateViews.put(nativeAd, findViewById);
        return inflate;
    }

    public AdxNativeBase(RemoteConfig.ConfigEntry config) {
        super(AdContext.create(config, AdContext.AdFormat.NATIVE), config);
    }

    /**
     * The shared slot is filled before dispatchShow, so listener events after delivery refer to
     * this ad.
     */
    private void storeAd(NativeAd[] adarr, NativeAd ad) {
        adarr[0] = ad;
        dispatchShow(ad);
    }

    @Override
    public void loadAd(Context context, AdRequest2 request) {
        // Video starts muted only when the SDK config is in test mode.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(AdSdk.getConfig().testMode).build();
        // The delivery callback writes this slot and the listener reads it. It stays null until an
        // ad arrives, so any event before delivery passes null to the tracker.
        NativeAd[] adarr = new NativeAd[1];
        AdxNativeBase owner = this;

        AdLoader build = new AdLoader.Builder(context.getApplicationContext(), pidConfig.tag)
                .forNativeAd(ad -> owner.storeAd(adarr, ad))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        adListeners.onLoaded(adarr[0]);
                    }

                    @Override
                    public void onAdClosed() {
                        adListeners.onClosed(adarr[0]);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        owner.notifyLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
                    }

                    @Override
                    public void onAdImpression() {
                        adListeners.onShown(adarr[0]);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build())
                .build();

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        build.loadAd(adRequest);
    }
}
