/*
 * Holds a loaded Google Mobile Ads NativeAd as AdData so AdxNativeAdModel can recognise it by type
 * and unwrap it.
 */
package com.milavia.ad.sdk.channel.adx.model;

import com.milavia.ad.sdk.AdData;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdxNativeAdWrapper implements AdData {
    public final NativeAd nativeAd;

    public AdxNativeAdWrapper(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAd getNativeAd() {
        return this.nativeAd;
    }
}
