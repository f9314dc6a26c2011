/*
 * Holds a loaded Google Mobile Ads NativeAd as AdData so AdMobNativeAdModel can recognise it by
 * type and unwrap it.
 */
package com.milavia.ad.sdk.channel.am.model;

import com.milavia.ad.sdk.AdData;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdMobNativeAdWrapper implements AdData {
    public final NativeAd nativeAd;

    public AdMobNativeAdWrapper(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAd getNativeAd() {
        return this.nativeAd;
    }
}
