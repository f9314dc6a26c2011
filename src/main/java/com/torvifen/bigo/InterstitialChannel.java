/*
 * Loads and shows Bigo interstitial ads for one configured slot. startLoad requests an ad for
 * pidConfig.tag and passes it to dispatchShow, or reports the SDK error. showAdOnView later
 * rechecks expiry, attaches an InterstitialListener and shows the ad. The listener calls back
 * through the static forward methods, which route errors, impressions, closes and clicks into the
 * loader's inherited reporting methods.
 */
package com.torvifen.bigo;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

public class InterstitialChannel extends BigoBaseChannel<InterstitialAd> {


    @Override
    public void release(InterstitialAd ad) {
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public boolean isValid(InterstitialAd ad) {
        // An ad counts as usable only while it is present and not yet expired. showAdOnView checks
        // expiry again, because the ad may expire between this check and the show.
        return ad != null && !ad.isExpired();
    }

    @Override
    public boolean showAdOnView(@NonNull Activity activity, ViewGroup adPositionContainer, String adPosition, InterstitialAd ad) {

        // cancel runs before the expiry check, so it happens whether the show proceeds or fails.
        cancel(ad);
        if (ad.isExpired()) {
            // An expired ad is reported through failWithMessage and never shown; the false result
            // tells the caller nothing was displayed.
            failWithMessage(ad, "ad out time.");
            return false;
        } else {
            // A new listener is made for each show, so every showing has its own impressed and
            // clicked flags.
            InterstitialListener vm = new InterstitialListener(this, ad);
            ad.setAdInteractionListener(vm);
            ad.show();
            return true;
        }
    }

    public InterstitialChannel(@NonNull RemoteConfig.ConfigEntry pidConfig) {
        super(AdContext.create(pidConfig, AdContext.AdFormat.INTERSTITIAL), pidConfig);
    }

    // Entry points for the interaction listener, which lives outside this class.
    public static void forwardAdError(InterstitialChannel owner, InterstitialAd ad, int code, String message) {
        owner.fail(ad, code, message);
    }

    /**
     * repeated is false for the first impression of a showing and true for later ones, as set by
     * the listener's flag.
     */
    public static void forwardImpression(InterstitialChannel owner, InterstitialAd ad, boolean repeated, String[] extras) {
        owner.loadNowWithValue(ad, repeated, extras);
    }

    public static void forwardClose(InterstitialChannel owner, InterstitialAd ad) {
        owner.preloadDefault(ad);
    }

    public static void forwardClick(InterstitialChannel owner, InterstitialAd ad, boolean repeated, String[] extras) {
        owner.loadWithValue(ad, repeated, extras);
    }

    @Override
    public void startLoad(Context context, AdRequest2 loadParams) {
        // Ads held from earlier requests are destroyed before a new request starts.
        destroyAll(loadParams);
        InterstitialAdRequest adRequest = new InterstitialAdRequest.Builder()
                .withSlotId(pidConfig.tag)
                .build();

        InterstitialAdLoader adLoader = new InterstitialAdLoader.Builder().withAdLoadListener(new AdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull Ad ad) {
                InterstitialAd interstitialAd = (InterstitialAd) ad;
                // The cast has no check; it relies on the interstitial loader delivering
                // InterstitialAd objects.
                dispatchShow(interstitialAd);
            }

            @Override
            public void onError(@NonNull AdError adError) {
                // Load failures reach the loader with the SDK's own error code and message.
                notifyLoadFailed(adError.getCode(), adError.getMessage());
            }
        }).build();
        adLoader.loadAd(adRequest);
    }
}
