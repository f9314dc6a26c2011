/*
 * Wraps an OooO0o interstitial video unit. Its price comes from OooOO0o(), with zero for a null
 * ad, and marking it shown passes true to OooOoo.
 */
package com.torvifen.offerwall;

import com.fendedor.sdk.api.rendering.OooO0o;

/*
 * interstitial video相关的包装类
 * */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public class VideoAdWrapper extends AdWrapper<OooO0o> {

    public VideoAdWrapper(OooO0o ad) {
        super(ad);
    }

    @Override
    public double getPrice() {
        return ad == null ? 0 : ad.OooOO0o();
    }

    @Override
    public void markShown() {
        ad.OooOoo(true);
    }
}
