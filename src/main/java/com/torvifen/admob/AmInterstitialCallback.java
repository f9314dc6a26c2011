/*
 * Relays one interstitial's full-screen events to its adapter. Clicks go to loadWithValue and
 * impressions to loadNowWithValue. Dismissal goes to notifyClosed, and show failures pass the
 * error code and message.
 */
package com.torvifen.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AmInterstitialCallback extends FullScreenContentCallback {

    public final AmInterstitialAdapter adapter;
    public final InterstitialAd ad;
    public boolean clicked;
    public boolean impressed;

    public AmInterstitialCallback(AmInterstitialAdapter adapter, InterstitialAd ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {

        // No event strings are passed, so extras are null. impressed is false on the first click
        // and true after it.
        adapter.loadWithValue(ad,impressed);

        impressed = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        AmInterstitialAdapter.notifyClosed(adapter, ad);

    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

        AmInterstitialAdapter.notifyShowFailedWithArgs(adapter, ad, adError.getCode(), adError.getMessage());
    }

    @Override
    public void onAdImpression() {

        // clicked is false on the first impression and true after it; it is set only here.
        adapter.loadNowWithValue(ad, clicked);

        clicked = true;

    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
