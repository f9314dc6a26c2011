/*
 * Wraps an OooOO0 loader ad and takes its price from OooOo0(), or zero when no ad is wrapped.
 */
package com.torvifen.offerwall;

import com.fendedor.sdk.OooOO0;

/*
 * loader相关的包装类
 * */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public class SdkAdWrapper extends AdWrapper<OooOO0> {
    public SdkAdWrapper(OooOO0 ad) {
        super(ad);
    }

    @Override
    public double getPrice() {
        return ad == null ? 0 : ad.OooOo0();
    }
}
