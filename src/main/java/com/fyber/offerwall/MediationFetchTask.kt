/*
 * Runs one placement fetch for a mediation request and, for placements with auto-request enabled,
 * also makes sure a retry manager is registered for retries. The auto-request setup uses only
 * the request's own placement id and ad type. The fetch itself uses the task's placementId and
 * adType fields. The fetch outcome reaches the caller only through resultFuture.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.concurrent.TimeUnit

internal class MediationFetchTask(val mediationRequest: MediationRequest,
    val mediationManager: MediationManager,
    val adType: Constants.AdType,
    val placementId: Int,
    val resultFuture: SettableFuture<PlacementRequestResult>,
    val onResult: ((ActivityProvider?, MediationRequest) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // Test-suite requests skip all auto-request scheduling but still fall through to the fetch
        // below.
        if (!mediationRequest.isTestSuiteRequest) {
            // The backoff intervals come from the manager for the task's adType and are later read
            // as seconds.
            val retryList = mediationManager.getBackoffIntervals(adType)
            val requestForwarder = MediationRequestForwarder(onResult, mediationManager)
            val autoRequestController = mediationManager.autoRequestController
            val requestAdType = mediationRequest.adType
            val requestPlacementId = mediationRequest.placementId
            if (autoRequestController.isAutoRequestEnabled(requestPlacementId, requestAdType)) {
                val requestState = mediationManager.autoRequestPauseSignal
                val executor = autoRequestController.scheduledExecutor
                val autoRequestTask = AutoRequestTask(requestForwarder, mediationRequest, requestState, executor)
                // Schedulers are keyed by the request's placement id, so each placement has at
                // most one scheduler.
                var scheduler = autoRequestController.retryStates[requestPlacementId]
                if (scheduler != null) {
                    // restart the backoff of a scheduler that has stopped retrying
                    if (scheduler.cancelled) {
                        scheduler.cancelled = false
                        scheduler.policy.reset()
                    }
                } else {
                    // A new scheduler wraps the auto-request task, steps through the retry
                    // intervals in seconds and runs on the controller's executor.
                    scheduler = RetryManager(autoRequestTask,
                        RetryManager.ListBackoffPolicy(retryList, TimeUnit.SECONDS),
                        autoRequestController.scheduledExecutor)
                }
                // Storing the scheduler registers a newly built one; for an existing one it puts
                // back the same instance.
                autoRequestController.retryStates[requestPlacementId] = scheduler
            }
        }
        // The request is always prepared and fetched, whether or not auto-request applies.
        val request = mediationManager.prepareRequest(mediationRequest,
            mediationManager.mediationSessionId)
        // The fetch future's outcome is copied into resultFuture on the manager's executor, so
        // callers waiting on resultFuture are completed off the calling thread.
        FutureUtils.chain(mediationManager.fetchPlacement(mediationManager.placementsHandler,
            placementId, adType, request), resultFuture, mediationManager.executorService)
    }

}
