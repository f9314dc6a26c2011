/* Stand-in for the FairBid SDK's offer-wall show controller: one show request, its start time and
 * options, the offer-wall analytics and the publisher's listener; a close of the offer wall is
 * reported to both. */
package com.fyber.offerwall

import com.fyber.fairbid.ads.offerwall.OfferWallListener
import com.fyber.fairbid.ads.offerwall.ShowOptions
import java.util.concurrent.atomic.AtomicReference

class OfferWallShowController(
    val timeout: Long,
    val showOptions: ShowOptions,
    val analyticsReporter: OfferWallListener2,
    val listener: AtomicReference<OfferWallListener>
) : OfferWallCloseReporter {
    override fun onEvent(placementId: String?, requestId: String) {
        analyticsReporter.onShowClosed(timeout, showOptions, placementId, requestId)
        listener.get().onClose(placementId)
    }
}
