/* Stand-in for the FairBid SDK's offer-wall close callback: the offer wall of a placement and
 * request was closed. */
package com.fyber.offerwall

interface OfferWallCloseReporter {
    fun onEvent(placementId: String?, requestId: String)
}
