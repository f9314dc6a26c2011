/*
 * Pairs a MAX interstitial ad with its loaded ad and the two tracking strings added to event
 * reports.
 */
package com.torvifen.max;

import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class InterstitialAdHolder implements AdHolder {

    public final MaxInterstitialAd interstitialAd;
    public final MaxAd ad;
    public String tid;
    public String timestamp;

    public InterstitialAdHolder(MaxInterstitialAd interstitialAd, MaxAd ad) {
        this.interstitialAd = interstitialAd;
        this.ad = ad;
    }

    public void setTrackingIds(String tid, String timestamp) {
        // Sets both values only while both are still empty, so the first call wins and later calls
        // keep the original pair.
        if (TextUtils.isEmpty(this.tid) && TextUtils.isEmpty(this.timestamp)) {
            this.tid = tid;
            this.timestamp = timestamp;
        }
    }

    @Override
    public MaxAd getAd() {
        return ad;
    }

}
