/*
 * Holds the outcome of one placement request: the placement, its mediation state and request,
 * timings, and optional waterfall, adapter and network results plus the fallback attempt that
 * produced them. Most members simply expose these values through PlacementRequestResult. hasFill
 * reads success from the network fetch result. isInCooldown compares a given time with the lazily
 * computed end of the fill cooldown. getAdResult picks auction data by the kind of fallback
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
    private val placement: Placement,
    private val adUnit: MediationState,
    private val mediationRequest: MediationRequest,
    fetchTime: Long,
    requestTime: Long,
    private val waterfallAuditResult: WaterfallAuditResult? = null,
    private val waterfallResult: TimeRange? = null,
    private val adNetworkAdapter: AdNetworkAdapter? = null,
    private val networkResult: NetworkResult? = null,
    private val state: PlacementRequestResult.FallbackAttempt? = null,
    nextState: PlacementRequestResult.FallbackAttempt? = null
) : PlacementRequestResult {

    // End of the fill cooldown in milliseconds, counted from the request time
    private val cooldownTime: Long by lazy {
        // fill_cooldown_time is in seconds, with a default of 120, and is converted to
        // milliseconds; for example, 120 s with requestTime 1000 gives 121000.
        adUnit.format.get("fill_cooldown_time", 120).toLong() * 1000 + requestTime
    }

    public override val placementId: Int
        get() = placement.id

    override val adResultHolder: AdNetworkAdapter? = adNetworkAdapter

    override val adType: Constants.AdType
        get() = placement.adType

    override fun getState(): PlacementRequestResult.FallbackAttempt? = state

    override val fetchTime: Long = fetchTime

    override val requestTime: Long = requestTime

    override fun getPlacement(): Placement = placement

    override fun getNetworkResult(): NetworkResult? = networkResult

    /**
     * False when there is no network result or it has no fetch result.
     */
    override fun hasFill(): Boolean = networkResult?.fetchResult?.isSuccess() ?: false

    override val nextState: PlacementRequestResult.FallbackAttempt? = nextState

    override fun getAdUnit(): MediationState = adUnit

    override fun getWaterfallAuditResult(): WaterfallAuditResult? = waterfallAuditResult

    override fun isInCooldown(cooldownScaleDelta: Long): Boolean {
        Logger.debug(
            "Cooldown time = ${adUnit.format.get("fill_cooldown_time", 120).toLong()} s",
            adUnit.format.get("fill_cooldown_time", 120).toLong()
        )
        // The end is inclusive: with a cooldown end of 121000, a value of 121000 is still in
        // cooldown and 121001 is not.
        return cooldownScaleDelta <= cooldownTime
    }

    override fun getWaterfallResult(): TimeRange? = waterfallResult

    override fun getMediationRequest(): MediationRequest = mediationRequest

    override fun getAdUnitType(): Int = adUnit.priority

    override fun getAdResult(): AuctionData {
        val state1 = state

        // Waterfall and Bidding both read the waterfall payload, Marketplace reads the adapter's
        // auction data, and Failed, Skipped or no attempt yield nothing.
        val result = when (state1) {
            is PlacementRequestResult.FallbackAttempt.Waterfall -> waterfallResult?.payload
            is PlacementRequestResult.FallbackAttempt.Bidding -> waterfallResult?.payload
            is PlacementRequestResult.FallbackAttempt.Marketplace -> adNetworkAdapter?.adData?.auctionData
            is PlacementRequestResult.FallbackAttempt.Failed,
            is PlacementRequestResult.FallbackAttempt.Skipped, null -> null
        }

        // Any missing result, including a null payload or a null adapter, becomes a fallback
        // stamped with requestTime.
        return result ?: AuctionData.Fallback(requestTime)
    }
}
