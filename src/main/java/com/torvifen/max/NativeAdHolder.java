/*
 * Keeps a MAX native ad loader, the loaded ad and a native ad view together in one object, and
 * exposes the ad through getAd.
 */
package com.torvifen.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class NativeAdHolder implements AdHolder {

    public final MaxNativeAdLoader loader;
    public final MaxAd ad;
    public final MaxNativeAdView adView;

    public NativeAdHolder(MaxNativeAdLoader loader, MaxAd ad, MaxNativeAdView adView) {
        this.loader = loader;
        this.ad = ad;
        this.adView = adView;
    }

    @Override
    public MaxAd getAd() {
        return ad;
    }

}
