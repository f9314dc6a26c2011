/*
 * Wraps an interstitial (display or video) unit. Its price comes from getPrice(), with zero for a
 * null ad, and marking it shown sets the unit's state to SHOWN.
 */
package com.torvifen.offerwall;

import com.fendedor.sdk.BaseAdUnit;
import com.fendedor.sdk.api.rendering.InterstitialAdUnit;

/*
 * interstitial video相关的包装类
 * */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public class VideoAdWrapper extends AdWrapper<InterstitialAdUnit> {

    public VideoAdWrapper(InterstitialAdUnit ad) {
        super(ad);
    }

    @Override
    public double getPrice() {
        return ad == null ? 0 : ad.getPrice();
    }

    @Override
    public void markShown() {
        ad.setAdState(BaseAdUnit.AdState.SHOWN);
    }
}
