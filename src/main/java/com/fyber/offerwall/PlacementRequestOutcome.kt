/*
 * Holds the outcome of one placement request: the placement, its ad unit and request,
 * timings, and optional waterfall, adapter and network results plus the fallback attempt that
 * produced them. Most members simply expose these values through PlacementRequestResult. hasFill
 * reads success from the network fetch result. isInCooldown compares a given time with the lazily
 * computed end of the fill cooldown. auctionData picks auction data by the kind of fallback
 * attempt and defaults to a fallback record stamped with the request time.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult

public class PlacementRequestOutcome(
    override val placement: Placement,
    override val adUnit: AdUnit,
    override val mediationRequest: MediationRequest,
    override val fetchTime: Long,
    override val requestTime: Long,
    override val waterfallAuditResult: WaterfallAuditResult? = null,
    private val waterfallResult: TimeRange? = null,
    private val adNetworkAdapter: AdNetworkAdapter? = null,
    override val networkResult: NetworkResult? = null,
    private val state: PlacementRequestResult.FallbackAttempt? = null,
    override val nextFallbackAttempt: PlacementRequestResult.FallbackAttempt? = null
) : PlacementRequestResult {

    // End of the fill cooldown in milliseconds, counted from the request time
    private val cooldownTime: Long by lazy {
        // fill_cooldown_time is in seconds, with a default of 120, and is converted to
        // milliseconds; for example, 120 s with requestTime 1000 gives 121000.
        adUnit.format.get("fill_cooldown_time", 120).toLong() * 1000 + requestTime
    }

    public override val placementId: Int
        get() = placement.id

    override val exchangeFallback: AdNetworkAdapter? = adNetworkAdapter

    override val adType: Constants.AdType
        get() = placement.adType

    override val fallbackAttempt: PlacementRequestResult.FallbackAttempt? = state

    /**
     * False when there is no network result or it has no fetch result.
     */
    override val hasFill: Boolean
        get() = networkResult?.fetchResult?.isSuccess ?: false

    override fun isInCooldown(cooldownScaleDelta: Long): Boolean {
        Logger.debug(
            "Cooldown time = ${adUnit.format.get("fill_cooldown_time", 120).toLong()} s"
        )
        // The end is inclusive: with a cooldown end of 121000, a value of 121000 is still in
        // cooldown and 121001 is not.
        return cooldownScaleDelta <= cooldownTime
    }

    override val auctionRequestTimes: TimeRange?
        get() = waterfallResult

    override val adUnitId: Int
        get() = adUnit.priority

    override val auctionData: AuctionData
        get() {
            val state1 = state

            // The waterfall and auction winners read the auction payload, the exchange reads the
            // adapter's auction data, and no attempt yields nothing.
            val result = when (state1) {
                is PlacementRequestResult.FallbackAttempt.Exchange -> adNetworkAdapter?.adData?.auctionData
                is PlacementRequestResult.FallbackAttempt.Tmn,
                is PlacementRequestResult.FallbackAttempt.NoTmn,
                is PlacementRequestResult.FallbackAttempt.Mediation,
                is PlacementRequestResult.FallbackAttempt.AfterExchange -> waterfallResult?.payload
                null -> null
            }

            // Any missing result, including a null payload or a null adapter, becomes a fallback
            // stamped with requestTime.
            return result ?: AuctionData.Fallback(requestTime)
        }
}
