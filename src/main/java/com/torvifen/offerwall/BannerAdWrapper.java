/*
 * Wraps a rendered BannerView and takes its price from getPrice(), or zero when no view is wrapped.
 * markShown stays the inherited no-op.
 */
package com.torvifen.offerwall;

import com.fendedor.sdk.api.rendering.BannerView;

/*
 * banner相关的包装类
 * */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public class BannerAdWrapper extends AdWrapper<BannerView> {

    public BannerAdWrapper(BannerView ad) {
        super(ad);
    }

    @Override
    public double getPrice() {
        return ad == null ? 0 : ad.getPrice();
    }
}
