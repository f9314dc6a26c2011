/*
 * Runs an automatic mediation request, logging its ad type and placement first. The request goes
 * to a custom action if one was supplied, and otherwise to the manager.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.mediation.request.MediationRequest

internal class MediationRequestForwarder(
    private val requestAction: ((ActivityProvider?, MediationRequest) -> Unit)?,
    private val mediationManager: MediationManager
) : (MediationRequest) -> Unit {
    override fun invoke(retryMediationRequest: MediationRequest) {
        Logger.debug(
            "MediationManager - Running automatic request " +
                    "for ${retryMediationRequest.adType} - ${retryMediationRequest.placementId}"
        )
        // With an action, the action receives the manager's activity provider together with the
        // request. Without one, the manager runs the request itself, with null as its second
        // argument.
        if (requestAction != null) {
            requestAction.invoke(
                mediationManager.activityProvider,
                retryMediationRequest
            )
        } else {
            mediationManager.runMediationRequest(
                retryMediationRequest,
                null
            )
        }
    }
}
