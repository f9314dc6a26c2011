/* Stand-in for the FairBid SDK's waterfall audit: the placement and ad unit a request ran for, its
 * network results in order, the winning one (if any) and when the audit started and finished. */
package com.fyber.fairbid.sdk.placements

import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.offerwall.AdUnit

class WaterfallAuditResult(
    val placement: Placement,
    val adUnit: AdUnit,
    val mediationRequest: MediationRequest,
    val winner: NetworkResult?,
    val timestampMillis: Long,
    val finishedAtMillis: Long,
    val networkResults: List<NetworkResult>,
) {
    /** An audit with no waterfall results, as when the request goes straight to an auction. */
    constructor(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        timestampMillis: Long,
        finishedAtMillis: Long,
    ) : this(placement, adUnit, mediationRequest, null, timestampMillis, finishedAtMillis, emptyList())
}
