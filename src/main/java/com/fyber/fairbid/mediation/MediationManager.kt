/*
 * The mediation core: runs a placement request. requestAd hands the request to a
 * MediationFetchTask on the executor, which registers the placement's auto-request retry manager
 * and calls fetchPlacement; fetchPlacement builds a PlacementRequest over the shared mediation
 * dependencies (with an ExchangeFallback as its exchange adapter) and keeps the result future in
 * the placements handler. Each request of an interstitial or rewarded placement (the app's or an
 * automatic one, Test Suite requests aside) is announced on the ad lifecycle stream with its result
 * future, from which the app's listener hears of it. A finished request without a fill asks the
 * auto-request controller for a retry, which replays the request after the back-off interval. The
 * session tracker listens to the pause signal. As the MediationController it
 * answers the display side: readiness and futures of the kept results, impression data of a fill,
 * placements disabled while another ad of their type is on screen, test mode and teardown.
 */
package com.fyber.fairbid.mediation

import android.app.Activity
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.LossNotificationReason
import com.fyber.fairbid.ads.PlacementType
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.offerwall.ActivityPauseSignal
import com.fyber.offerwall.AdEvents
import com.fyber.offerwall.AutoRequestController
import com.fyber.offerwall.ExchangeFallback
import com.fyber.offerwall.FullscreenCloseTracker
import com.fyber.offerwall.ImpressionsStore
import com.fyber.offerwall.MediationController
import com.fyber.offerwall.MediationDependencies
import com.fyber.offerwall.MediationFetchTask
import com.fyber.offerwall.PlacementRequest
import com.fyber.offerwall.PlacementRequestResult
import com.fyber.offerwall.SessionTracker
import com.fyber.offerwall.Transformer
import com.fyber.offerwall.mediationController
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService

internal class MediationManager(
    val dependencies: MediationDependencies,
    val placementsHandler: PlacementsHandler,
    val autoRequestController: AutoRequestController,
    val activityProvider: ActivityProvider,
    val autoRequestPauseSignal: ActivityPauseSignal,
    val impressionsStore: ImpressionsStore,
    val fullscreenCloseTracker: FullscreenCloseTracker,
    val userSessionTracker: UserSessionTracker,
    val adLifecycleEventStream: AdEvents
) : MediationController {
    val executorService: ScheduledExecutorService = dependencies.executorService
    val analyticsReporter = dependencies.analyticsReporter

    /** Placements (by ad type) whose fills may not be shown for now. */
    private val disabledPlacements: MutableSet<Pair<Constants.AdType, Int>> = ConcurrentHashMap.newKeySet()

    init {
        // the display side and the Test Suite reach the mediation controller through the locator
        ServiceLocator.instance.mediationController = this
        autoRequestPauseSignal.addListener(SessionTracker(this))
    }

    /** One id for all the requests of this mediation session. */
    val mediationSessionId: String = UUID.randomUUID().toString()

    /** Seconds between the automatic requests of a placement that had no fill. */
    fun getBackoffIntervals(adType: Constants.AdType): LongArray = BACKOFF_INTERVALS_SECONDS

    fun prepareRequest(mediationRequest: MediationRequest, sessionId: String): MediationRequest =
        mediationRequest.apply { mediationSessionId = sessionId }

    /**
     * Requests the placement and gives the future of its result; the request of an interstitial or
     * rewarded placement is announced to its listener. A result without a fill starts the
     * placement's automatic retry (test-suite requests excepted).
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
        if (!mediationRequest.isTestSuiteRequest && adType != Constants.AdType.BANNER) {
            adLifecycleEventStream.events.sendEvent(AdEvents.CompletedEvent(adType, placementId))
            adLifecycleEventStream.events.sendEvent(AdEvents.LoadEvent(adType, placementId, resultFuture))
        }
        val fetchTask = MediationFetchTask(mediationRequest, this, adType, placementId, resultFuture, onResult)
        executorService.execute { fetchTask() }
        return resultFuture
    }

    override fun loadAd(mediationRequest: MediationRequest) {
        requestAd(mediationRequest, null)
    }

    override fun preloadAd(
        mediationRequest: MediationRequest,
        completionListener: ((ActivityProvider?, MediationRequest) -> Unit)?
    ): SettableFuture<PlacementRequestResult> = requestAd(mediationRequest, completionListener)

    override fun fetchAd(mediationRequest: MediationRequest): SettableFuture<PlacementRequestResult> =
        requestAd(mediationRequest, null)

    /** Makes the activity the foreground one, as its resume would. */
    override fun attachActivity(activity: Activity) {
        activityProvider.onActivityResumed(activity)
    }

    override fun isReady(placementId: Int, adType: Constants.AdType): Boolean =
        (adType to placementId) !in disabledPlacements &&
            placementsHandler.getAuditResultImmediately(adType, placementId)?.hasFill == true

    override fun getPlacementFuture(placementId: Int, adType: Constants.AdType): SettableFuture<PlacementRequestResult>? =
        placementsHandler.getAuditResultFuture(placementId, adType)

    /** The network instances configured for the ad type over all placements. */
    override fun getInstanceCount(adType: Constants.AdType): Int =
        placementsHandler.placements.values.filter { it.adType == adType }
            .sumOf { placement -> placement.adUnits.sumOf { it.networkModels.size } }

    /** What the kept result of the placement pays and who renders it; no payout without a fill. */
    override fun getImpressionData(placementId: Int, adType: Constants.AdType): ImpressionData {
        val placementType = when (adType) {
            Constants.AdType.BANNER -> PlacementType.BANNER
            Constants.AdType.REWARDED -> PlacementType.REWARDED
            else -> PlacementType.INTERSTITIAL
        }
        val winner = placementsHandler.getAuditResultImmediately(adType, placementId)
            ?.takeIf { it.hasFill }?.networkResult
            ?: return ImpressionData(placementType, 0.0, null, ImpressionData.PriceAccuracy.UNDISCLOSED, null, null, null)
        return ImpressionData(
            placementType, winner.pricingValue / 1000, "USD", ImpressionData.PriceAccuracy.PREDICTED,
            winner.networkModel.name, null, winner.networkModel.instanceId
        )
    }

    override fun enablePlacements(placementId: Set<Int>, adType: Constants.AdType) {
        placementId.forEach { disabledPlacements.remove(adType to it) }
    }

    override fun disablePlacements(placementId: Set<Int>, adType: Constants.AdType) {
        placementId.forEach { disabledPlacements.add(adType to it) }
    }

    override fun setTestMode(enabled: Boolean) {
        dependencies.adapterPool.getAll().forEach { it.setTestModePersistently(enabled) }
    }

    /** Stops the automatic requests of every placement. */
    override fun destroy() {
        autoRequestController.retryStates.values.forEach {
            it.cancelled = true
            it.scheduledTask?.cancel(false)
        }
        autoRequestController.retryStates.clear()
    }

    /** The networks here have no loss endpoint to tell; the loss is only logged. */
    override fun notifyLoss(adType: Constants.AdType, winningNetworkId: Int, reason: LossNotificationReason) {
        Logger.debug("MediationManager - $adType lost to network $winningNetworkId ($reason)")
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
