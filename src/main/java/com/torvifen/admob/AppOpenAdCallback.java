/*
 * Forwards the full-screen events of one AppOpenAd to its AppOpenAdAdapter. Clicks and impressions
 * go to the adapter's handlers, while dismissal and show failures go through its static dispatch
 * bridges. The two flags tell the adapter whether an event repeats one already seen for this ad.
 */
package com.torvifen.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenAd appOpenAd;
    public final AppOpenAdAdapter adapter;
    public boolean impressionRecorded;
    public boolean clickRecorded;

    public AppOpenAdCallback(AppOpenAdAdapter adapter, AppOpenAd appOpenAd) {
        this.adapter = adapter;
        this.appOpenAd = appOpenAd;
    }

    @Override
    public void onAdClicked() {
        // The flag is passed before it is set, so the first click reports false and every later
        // click on this ad reports true.
        adapter.loadWithValue(this.appOpenAd, this.clickRecorded);
        this.clickRecorded = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        AppOpenAdAdapter.dispatchClose(adapter, this.appOpenAd);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull
            AdError adError) {
        // Called when fullscreen content failed to show.
        AppOpenAdAdapter.dispatchShowError(adapter, this.appOpenAd, adError.getCode(), adError.getMessage());
    }

    @Override
    public void onAdImpression() {
        // Called when an impression is recorded for an ad.
        adapter.loadNowWithValue(this.appOpenAd, this.impressionRecorded);
        // Set after the call, as with clickRecorded, so only the first impression is reported with
        // false.
        this.impressionRecorded = true;


    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
