/*
 * Wraps a BWOfferWallAdUnit. Its price is always zero, so the reported revenue is zero, and
 * markShown only runs the inherited no-op.
 */
package com.torvifen.offerwall;

import com.fendedor.sdk.offerwall.ad.BWOfferWallAdUnit;

/**
 *
 * offerwall 相关的包装类
 *
 */
public class OfferWallAdWrapper extends AdWrapper<BWOfferWallAdUnit> {

    public OfferWallAdWrapper(BWOfferWallAdUnit ad) {
        super(ad);
    }

    @Override
    public double getPrice() {
        return 0;
    }

    @Override
    public void markShown() {
        super.markShown();

    }
}
