/*
 * Wraps a jyOs native ad (NativeAd2) and takes its price from its price field, or zero when no ad is wrapped.
 */
package com.torvifen.offerwall;

import com.fendedor.sdk.NativeAd2;

/*
 * loader相关的包装类
 * */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public class SdkAdWrapper extends AdWrapper<NativeAd2> {
    public SdkAdWrapper(NativeAd2 ad) {
        super(ad);
    }

    @Override
    public double getPrice() {
        return ad == null ? 0 : ad.price;
    }
}
