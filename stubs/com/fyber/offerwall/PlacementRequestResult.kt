/* Stand-in for the FairBid SDK's placement request result: what one placement request ended with
 * (its placement, ad unit and request, the fill and its network, the audit and auction data, and
 * which fallback produced the fill), with the members the request, show and display code read.
 * PlacementRequestOutcome is the one implementation; FallbackAttempt holds the sources
 * PlacementRequest tags a result with. */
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

    val placementId: Int
    val adType: Constants.AdType

    /** The ad unit's id (its priority field). */
    val adUnitId: Int

    /** When the request started, in wall-clock milliseconds. */
    val fetchTime: Long

    /** When the request ended with this result, in wall-clock milliseconds. */
    val requestTime: Long

    /** The fill, or null on no fill. */
    val networkResult: NetworkResult?
    val networkModel: NetworkModel? get() = networkResult?.networkModel
    val hasFill: Boolean
    val waterfallAuditResult: WaterfallAuditResult?

    /** The auction step's response, with its start and end times. */
    val auctionRequestTimes: TimeRange?

    /** The auction data of the fill, by its source. */
    val auctionData: AuctionData

    /** The exchange fallback adapter of the request. */
    val exchangeFallback: AdNetworkAdapter?

    /** The source of the fill, or null when there is none. */
    val fallbackAttempt: FallbackAttempt?

    /** The attempt that was planned next when the request ended. */
    val nextFallbackAttempt: FallbackAttempt?

    /** Whether a fill is still fresh enough to be handed out again at the given time. */
    fun isInCooldown(now: Long): Boolean

    /** Where a fill came from: the auction's own winner, or one of the fallbacks after it. */
    sealed class FallbackAttempt(
        val name: String,
        val isFallback: Boolean,
        val reason: MediationSource?,
        val winnerType: FallbackMode
    ) {
        /** The auction pointed at the mediation winner. */
        object Tmn : FallbackAttempt("tmn", false, null, FallbackMode.WATERFALL)

        /** The auction gave no pointer to the mediation winner. */
        object NoTmn : FallbackAttempt("no_tmn", false, null, FallbackMode.WATERFALL)

        class Exchange(reason: MediationSource?) :
            FallbackAttempt("exchange", true, reason, FallbackMode.EXCHANGE)

        class Mediation(reason: MediationSource?) :
            FallbackAttempt("mediation", true, reason, FallbackMode.WATERFALL)

        /** A waterfall fill taken while the exchange ad was still loading or not loaded. */
        class AfterExchange : FallbackAttempt("mediation_after_exchange", true, null, FallbackMode.WATERFALL)
    }
}
