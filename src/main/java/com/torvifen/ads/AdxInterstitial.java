/*
 * Loads interstitial ads from the ad manager and shows them full screen, reporting lifecycle
 * events to the loader base class. loadAd passes a loaded ad to dispatchShow, or reports failure
 * through notifyLoadFailed. showAdOnView later receives that ad, attaches a new callback and shows
 * it. The callback forwards dismissal, show failure, impressions and clicks back to the owner.
 */
package com.torvifen.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public class AdxInterstitial extends AdxBaseAdapter {

    static class InterstitialCallback2 extends FullScreenContentCallback {
        private final AdxInterstitial owner;
        private final AdManagerInterstitialAd ad;
        /**
         * Both flags start false, and each event passes the flag's prior value to the owner. So
         * the first impression or click of this presentation is sent with false, and any repeat is
         * sent with true.
         */
        private boolean impressionRecorded;
        private boolean clickRecorded;

        InterstitialCallback2(AdxInterstitial owner, AdManagerInterstitialAd ad) {
            this.owner = owner;
            this.ad = ad;
        }

        @Override // com.google.android.gms.ads.FullScreenContentCallback
        public void onAdDismissedFullScreenContent() {
            owner.preloadDefault(ad);
        }

        @Override // com.google.android.gms.ads.FullScreenContentCallback
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            owner.fail(ad, adError.getCode(), adError.getMessage());
        }

        @Override // com.google.android.gms.ads.FullScreenContentCallback
        public void onAdShowedFullScreenContent() {
        }

        @Override // com.google.android.gms.ads.FullScreenContentCallback
        public void onAdImpression() {
            owner.loadNowWithValue(ad, impressionRecorded, new String[0]);
            impressionRecorded = true;
        }

        @Override // com.google.android.gms.ads.FullScreenContentCallback
        public void onAdClicked() {
            owner.loadWithValue(ad, clickRecorded, new String[0]);
            clickRecorded = true;
        }
    }

    public AdxInterstitial(RemoteConfig.ConfigEntry config) {
        // The ad context is built with the INTERSTITIAL format from the same config entry that the
        // base class keeps as its pid configuration.
        super(AdContext.create(config, AdContext.AdFormat.INTERSTITIAL), config);
    }

    @Override
    public void loadAd(Context context, AdRequest2 request) {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdxInterstitial owner = this;
        // The application context is used instead of the caller's context, so the pending load
        // does not keep an activity reachable.
        AdManagerInterstitialAd.load(context.getApplicationContext(), pidConfig.tag, adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                        owner.dispatchShow(ad);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        owner.notifyLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup viewGroup, String str, Object obj) {
        // obj must be the AdManagerInterstitialAd that loadAd passed to dispatchShow; any other
        // type throws ClassCastException.
        AdManagerInterstitialAd adManagerInterstitialAd = (AdManagerInterstitialAd) obj;
        cancel(adManagerInterstitialAd);

        // The callback is attached before show is called, so this presentation's impression and
        // click events reach the owner. A new instance per show also gives each presentation fresh
        // flags.
        adManagerInterstitialAd.setFullScreenContentCallback(
                new AdxInterstitial.InterstitialCallback2(this, adManagerInterstitialAd)
        );

        adManagerInterstitialAd.show(activity);
        // Always returns true; a failure to present arrives later through
        // onAdFailedToShowFullScreenContent.
        return true;
    }

    @Override
    public void release(Object obj) {
        AdManagerInterstitialAd adManagerInterstitialAd = (AdManagerInterstitialAd) obj;
    }

}
