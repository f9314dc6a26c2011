/* Stand-in for the FairBid SDK offer-wall public API: the publisher's virtual-currency listener. */
package com.fyber.fairbid.ads.offerwall;

public interface VirtualCurrencyListener {
    void onVirtualCurrencySuccess(VirtualCurrencySuccessfulResponse response);

    void onVirtualCurrencyError(VirtualCurrencyErrorResponse errorResponse);
}
