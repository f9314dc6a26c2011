/*
 * When invoked with a TimeRange, reports a completed fetch for the Fyber marketplace to the
 * placement request's analytics reporter as an exchange fallback attempt. It builds a NetworkModel from the request's ad type, ad
 * unit id and placement name, plus the CPM carried in the range's payload. The result is tagged as
 * coming from the given mediation source.
 */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.display.NetworkModel

class MarketplaceFetchHandler(private val placementRequest: PlacementRequest, private val mediationSource: MediationSource?)
    : (TimeRange) -> Unit {

    override fun invoke(timeRange: TimeRange) {
        // Holds the payload CPM, or 0.0 when the range has no payload or the payload has no cpm.
        val networkModel = timeRange.payload?.price ?: 0.0

        // Only the tenth argument, the CPM, varies between calls; every other value comes from the
        // request or is a fixed constant.
        NetworkModel(
                Network.FYBERMARKETPLACE.canonicalName,
                -1,
                placementRequest.placement.adType,
                3,
                placementRequest.adUnit.priority,
                placementRequest.placement.name,
                emptyList<Any>(),
                emptyMap<String, Any>(),
                0.0,
                networkModel,
                0.0,
                0.0,
                NetworkModelMetadata.EMPTY,
                0
        ).let {
            placementRequest.analyticsReporter.onAuctionFallback(it,
                    placementRequest.adUnit,
                    placementRequest.mediationRequest,
                    PlacementRequestResult.FallbackAttempt.Exchange(mediationSource))
        }
    }
}
