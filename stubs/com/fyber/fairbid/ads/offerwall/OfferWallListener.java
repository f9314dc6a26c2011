/* Stand-in for the FairBid SDK offer-wall public API: the publisher's offer-wall listener. */
package com.fyber.fairbid.ads.offerwall;

public interface OfferWallListener {
    void onShow(String placementId);

    void onShowError(String placementId, OfferWallError error);

    void onClose(String placementId);
}
