/* Stand-in for the FairBid SDK offer-wall public API: a failed virtual-currency request. */
package com.fyber.fairbid.ads.offerwall

data class VirtualCurrencyErrorResponse(
    val error: OfferWallError,
    val errorMessage: String?,
    val currencyId: String?
)
