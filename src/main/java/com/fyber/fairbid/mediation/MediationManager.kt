/*
 * The mediation core: runs a placement request. requestAd hands the request to a
 * MediationFetchTask on the executor, which registers the placement's auto-request retry manager
 * and calls fetchPlacement; fetchPlacement builds a PlacementRequest over the shared mediation
 * dependencies (with an ExchangeFallback as its exchange adapter) and keeps the result future in
 * the placements handler. A finished request without a fill asks the auto-request controller for
 * a retry, which replays the request after the back-off interval.
 */
package com.fyber.fairbid.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.offerwall.ActivityPauseSignal
import com.fyber.offerwall.AutoRequestController
import com.fyber.offerwall.ExchangeFallback
import com.fyber.offerwall.TimedEntryStore
import com.fyber.offerwall.ImpressionsStore
import com.fyber.offerwall.MediationDependencies
import com.fyber.offerwall.MediationFetchTask
import com.fyber.offerwall.PlacementRequest
import com.fyber.offerwall.PlacementRequestResult
import com.fyber.offerwall.Transformer
import java.util.UUID
import java.util.concurrent.ScheduledExecutorService

internal class MediationManager(
    val dependencies: MediationDependencies,
    val placementsHandler: PlacementsHandler,
    val autoRequestController: AutoRequestController,
    val activityProvider: ActivityProvider,
    val autoRequestPauseSignal: ActivityPauseSignal,
    val impressionsStore: ImpressionsStore,
    val fullscreenCloseTracker: TimedEntryStore,
    val userSessionTracker: UserSessionTracker
) {
    val executorService: ScheduledExecutorService = dependencies.executorService
    val analyticsReporter = dependencies.analyticsReporter

    /** One id for all the requests of this mediation session. */
    val mediationSessionId: String = UUID.randomUUID().toString()

    /** Seconds between the automatic requests of a placement that had no fill. */
    fun getBackoffIntervals(adType: Constants.AdType): LongArray = BACKOFF_INTERVALS_SECONDS

    fun prepareRequest(mediationRequest: MediationRequest, sessionId: String): MediationRequest =
        mediationRequest.apply { mediationSessionId = sessionId }

    /**
     * Requests the placement and gives the future of its result. A result without a fill starts
     * the placement's automatic retry (test-suite requests excepted).
     */
    fun requestAd(
        mediationRequest: MediationRequest,
        onResult: ((ActivityProvider?, MediationRequest) -> Unit)?
    ): SettableFuture<PlacementRequestResult> {
        val adType = mediationRequest.adType
        val placementId = mediationRequest.placementId
        val resultFuture = SettableFuture.create<PlacementRequestResult>()
        resultFuture.addListener(SettableFuture.Listener<PlacementRequestResult> { result, _ ->
            if (result?.hasFill != true && !mediationRequest.isTestSuiteRequest) {
                autoRequestController.retryRequest(placementId, adType)
            }
        }, executorService)
        val fetchTask = MediationFetchTask(mediationRequest, this, adType, placementId, resultFuture, onResult)
        executorService.execute { fetchTask() }
        return resultFuture
    }

    fun loadAd(mediationRequest: MediationRequest) {
        requestAd(mediationRequest, null)
    }

    fun runMediationRequest(
        mediationRequest: MediationRequest,
        onResult: ((ActivityProvider?, MediationRequest) -> Unit)?
    ) {
        requestAd(mediationRequest, onResult)
    }

    /** Runs the request through a new PlacementRequest and keeps its result future in the handler. */
    fun fetchPlacement(
        placementsHandler: PlacementsHandler,
        placementId: Int,
        adType: Constants.AdType,
        mediationRequest: MediationRequest
    ): SettableFuture<PlacementRequestResult> {
        val placement = placementsHandler.getPlacementForId(placementId)
        val adUnit = placement.defaultAdUnit
        val deps = dependencies
        val exchangeFallback = ExchangeFallback(
            placement, adUnit, deps.mediationConfig, mediationRequest, deps.clockHelper,
            deps.analyticsReporter, deps.adapterPool, deps.executorService, deps.idUtils,
            deps.trackingIDsUtils, deps.privacyStore, deps.screenUtils, userSessionTracker,
            deps.fetchResultFactory, deps.expirationManager
        )
        val placementRequest = PlacementRequest(
            placement, adUnit, deps.mediationConfig, mediationRequest, deps.clockHelper,
            deps.analyticsReporter, deps.adapterPool, impressionsStore, deps.executorService,
            fullscreenCloseTracker, deps.idUtils, deps.trackingIDsUtils, deps.privacyStore,
            deps.screenUtils, userSessionTracker, deps.fetchResultFactory, exchangeFallback
        )
        val future = placementRequest.requestPlacement(Transformer { id ->
            Logger.debug("MediationManager - Requesting $adType placement $id")
            null
        }, adType, placementsHandler)
        placementsHandler.saveAuditResultFuture(placementId, adType, future)
        return future
    }

    private companion object {
        val BACKOFF_INTERVALS_SECONDS = longArrayOf(5, 10, 20, 40, 80, 160)
    }
}
