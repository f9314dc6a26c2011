/*
 * Holds a loaded Bigo NativeAd as AdData so BigoNativeAdModel can recognise it by type and unwrap
 * it.
 */
package com.milavia.ad.sdk.channel.bigo.model;

import com.milavia.ad.sdk.AdData;

import sg.bigo.ads.api.NativeAd;

public class BigoNativeAdWrapper implements AdData {
    public final NativeAd nativeAd;

    public BigoNativeAdWrapper(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAd getNativeAd() {
        return this.nativeAd;
    }
}
