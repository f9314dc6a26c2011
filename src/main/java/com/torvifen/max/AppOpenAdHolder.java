/*
 * Pairs a MAX app open ad with the ad object it loaded and exposes the latter through getAd.
 */
package com.torvifen.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAppOpenAd;

public class AppOpenAdHolder implements AdHolder {

    public final MaxAppOpenAd appOpenAd;
    public final MaxAd ad;

    public AppOpenAdHolder(MaxAppOpenAd appOpenAd, MaxAd ad) {
        this.appOpenAd = appOpenAd;
        this.ad = ad;
    }

    @Override
    public MaxAd getAd() {
        return ad;
    }

}
