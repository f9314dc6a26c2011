/*
 * Callbacks for one offer wall ad unit: it is loaded (passing the unit), clicked, closed, shown,
 * rewarded with a string, or fails.
 */
package com.fendedor.sdk.offerwall.listener;

import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.offerwall.ad.BWOfferWallAdUnit;

public interface OfferWallListener2 {

    void onAdLoaded(BWOfferWallAdUnit adUnit);

    void onAdClicked();

    void onAdClosed();

    void onShown();

    void onReward(String reward);

    void onError(SdkException e);
}
