/*
 * Wraps a RenderingAdUnit (rewarded) unit in the same way as the video wrapper. OooOO0o() gives the price
 * and OooOoo(true) marks the unit shown.
 */
package com.torvifen.offerwall;

import com.fendedor.sdk.api.rendering.RenderingAdUnit;

/*
 * interstitial相关的包装类
 * */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public class InterstitialAdWrapper extends AdWrapper<RenderingAdUnit> {

    public InterstitialAdWrapper(RenderingAdUnit ad) {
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
