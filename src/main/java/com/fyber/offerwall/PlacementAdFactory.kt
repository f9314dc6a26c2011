/*
 * Passes the event, the ad type and the request's placement id to the reporter's
 * applyAutoRequestState and returns the event that call yields.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest

public object PlacementAdFactory {

    @JvmStatic
    public fun createPlacementAd(
        implType: Constants.AdType,
        implStatus: String,
        request: MediationRequest,
        reporter: AnalyticsReporter,
        event: AnalyticsEvent,
        type: Constants.AdType
    ): AnalyticsEvent =
        with(reporter) { event.applyAutoRequestState(type, request.getPlacementId()) }
}
