/* Stand-in for the FairBid SDK's placement request result: what one placement request ended with
 * (its placement, ad unit and request, the fill and its network, the audit and auction data, and
 * which fallback produced the fill), with the members the request, show and display code read.
 * FallbackAttempt holds the sources PlacementRequest tags a result with. */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult

interface PlacementRequestResult {
    val placement: Placement
    val adUnit: AdUnit
    val mediationRequest: MediationRequest

    /** When the request started, in wall-clock milliseconds. */
    val requestTimestamp: Long

    /** The fill, or null on no fill. */
    val networkResult: NetworkResult?
    val waterfallAuditResult: WaterfallAuditResult?
    val auctionData: AuctionData?

    /** The source of the fill, or null when the fill is the plain request winner or there is none. */
    val fallbackAttempt: FallbackAttempt?

    /** The attempt that was planned next when the request ended. */
    val nextFallbackAttempt: FallbackAttempt?

    val placementId: Int get() = placement.id
    val adType: Constants.AdType get() = placement.adType
    val networkModel: NetworkModel? get() = networkResult?.networkModel
    val hasFill: Boolean get() = networkResult?.fetchResult?.isSuccess == true

    /** Where a fill came from: the auction's own winner, or one of the fallbacks after it. */
    sealed class FallbackAttempt(val name: String, val isFallback: Boolean, val reason: MediationSource?) {
        /** The auction pointed at the mediation winner. */
        object Tmn : FallbackAttempt("tmn", false, null)

        /** The auction gave no pointer to the mediation winner. */
        object NoTmn : FallbackAttempt("no_tmn", false, null)

        class Exchange(reason: MediationSource?) : FallbackAttempt("exchange", true, reason)

        class Mediation(reason: MediationSource?) : FallbackAttempt("mediation", true, reason)

        /** A waterfall fill taken while the exchange ad was still loading or not loaded. */
        class AfterExchange : FallbackAttempt("mediation_after_exchange", true, null)
    }
}
