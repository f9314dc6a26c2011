/*
 * Wraps a RenderingAdUnit (rewarded) unit in the same way as the video wrapper: its price comes
 * from getPrice(), and marking it shown sets the unit's state to SHOWN.
 */
package com.torvifen.offerwall;

import com.fendedor.sdk.BaseAdUnit;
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
        return ad == null ? 0 : ad.getPrice();
    }

    @Override
    public void markShown() {
        ad.setAdState(BaseAdUnit.AdState.SHOWN);
    }
}
