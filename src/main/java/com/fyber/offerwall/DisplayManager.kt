/*
 * Runs the show side of ad mediation: it starts a request, turns a finished placement request
 * result into a shown ad, and reports each step as lifecycle and analytics events. Control flows
 * from start or showIfAvailable into showPlacementRequest, which builds a PlacementShow and wires
 * callbacks for will-show, fallback, show, failure and error. Once the ad displays,
 * awaitDisplayStart and recordImpressionAndRefresh run on the shared executor to invalidate other
 * fills, trigger a new mediate request and store the impression in the impressions database.
 * Banners also get a fixed timeout that injects a failure result if no display event arrives.
 */
package com.fyber.offerwall

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.ShowOptions
import com.fyber.fairbid.common.concurrency.ForwardingListener
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.BannerDisplayResult
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.config.MediateEndpointHandler
import com.fyber.fairbid.mediation.config.MediateRequestTask
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.user.UserInfo
import com.fyber.offerwall.AnalyticsReporter.Companion.addFallbackInfo
import com.fyber.offerwall.AnalyticsReporter.Companion.fillShowInfo
import java.util.Date
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Holds the collaborators the show flow needs; every asynchronous listener registered here runs on
 * the one scheduled executor passed in.
 */
@Suppress("LongParameterList")
internal class DisplayManager(
    val executor: ScheduledThreadPoolExecutor,
    val adLifecycleEventStream: AdEvents,
    val clockHelper: Utils.ClockHelper,
    val analyticsReporter: AnalyticsReporter,
    val autoRequestController: AutoRequestController,
    val mediationConfig: MediationConfig,
    val impressionsStore: ImpressionsStore,
    val placementsHandler: PlacementsHandler,
    val expirationManager: ExpirationScheduler,
    val mediationManager: MediationController,
    val mediateEndpointHandler: MediateEndpointHandler,
) : MediationStarter {

    /**
     * Asks the mediation controller for an ad and, when that future completes, hands the result to
     * a MediationDisplayCallback on the executor along with the placement id and start time.
     */
    override fun start(
        mediationRequest: MediationRequest,
        onDisplayResultAction: (DisplayResult, PlacementShow, AdDisplay) -> Unit,
        onErrorAction: (Throwable) -> Unit,
        autoRequestBannerAction: (ActivityProvider, MediationRequest) -> Unit,
    ) {
        // Wall-clock time taken before the request is issued, so the callback can measure the
        // whole request duration.
        val startTimeMs = System.currentTimeMillis()
        val placementRequestResultFuture = mediationManager.preloadAd(
            mediationRequest,
            autoRequestBannerAction,
        )
        val placementId = mediationRequest.placementId
        placementRequestResultFuture.addListener(
            MediationDisplayCallback(
                placementRequestResultFuture,
                onErrorAction,
                this,
                placementId,
                startTimeMs,
                onDisplayResultAction,
            ),
            executor,
        )
    }

    /**
     * Builds a PlacementShow for the result and either shows the winning network ad or emits a
     * NO_FILL error; it returns the PlacementShow in every case, even when nothing is shown.
     */
    fun showPlacementRequest(
        placementRequestResult: PlacementRequestResult,
        timeoutMillis: Long,
        showOptions: ShowOptions?,
        onDisplayResultAction: ((DisplayResult, PlacementShow, AdDisplay) -> Unit)?,
    ): PlacementShow {

        // timeoutMillis is passed straight through; showIfAvailable supplies the moment the show
        // call began.
        val placementShow = PlacementShow(
            placementRequestResult,
            timeoutMillis,
            clockHelper,
            executor,
            showOptions,
        )

        // The cached result for this placement id and ad type is removed before any show attempt,
        // whether or not it has a fill.
        placementsHandler.removeCachedPlacement(
            placementRequestResult.placementId,
            placementRequestResult.adType,
        )

        val currentPlacementRequest = placementRequestResult.mediationRequest

        Logger.info("DisplayManager - got placement request result")
        val adType = placementRequestResult.adType
        val placementId = placementRequestResult.placementId

        // Banners report no show-attempt event here; only full-screen types do.
        if (adType != Constants.AdType.BANNER) {
            val showAttemptEvent = with(analyticsReporter) {
                eventFactory.create(AnalyticsEvent2.SHOW_ATTEMPT).applyAutoRequestState(adType, placementId)
            }
            showAttemptEvent.requestInfo =
                AnalyticsReporter.buildRequestInfo(placementShow.placementRequestResult.mediationRequest)
            AdRequestHelper.forwardRequest(analyticsReporter.blockingEventSender, showAttemptEvent, "event", showAttemptEvent, false)
        }

        // Seconds allowed for the display to start. For example, an interstitial config without
        // "display_timeout" yields 10, while banners and other types get -1.
        val timeout = when (adType) {
            Constants.AdType.INTERSTITIAL ->
                mediationConfig.sdkConfiguration.interstitialSettings()
                    .get("display_timeout", DEFAULT_DISPLAY_TIMEOUT_SEC)

            Constants.AdType.REWARDED ->
                mediationConfig.sdkConfiguration.rewardedSettings()
                    .get("display_timeout", DEFAULT_DISPLAY_TIMEOUT_SEC)

            else -> -1
        }

        // Runs just before the network shows the ad; it settles the active expiration timer's
        // future for this auction, if one exists.
        val onWillShowAction: () -> Unit = {
            val auditResult = placementRequestResult.auctionData

            expirationManager.activeTimers[auditResult]
                ?.expirationFuture
                ?.set(null)

            if (!currentPlacementRequest.isRefresh) {
                // Instance-attempt events are skipped for refresh requests.
                val instanceAttemptEvent = with(analyticsReporter) {
                    eventFactory.create(AnalyticsEvent2.SHOW_AD_INSTANCE_ATTEMPT).applyAutoRequestState(
                        placementShow.placementRequestResult.adType,
                        placementShow.placementRequestResult.placementId,
                    )
                }
                instanceAttemptEvent.fillShowInfo(placementShow)
                instanceAttemptEvent.addFallbackInfo(placementShow)
                instanceAttemptEvent.responseHeaders = AnalyticsReporter.buildResponseHeaders(placementShow.fallbackTiming)
                AdRequestHelper.forwardRequest(
                    analyticsReporter.blockingEventSender,
                    instanceAttemptEvent,
                    "event",
                    instanceAttemptEvent,
                    false,
                )
            }
        }

        // Reports a fallback show attempt after the current source failed; only the auction data
        // and show source are used from the arguments.
        val onFallbackAttempt: (NetworkModel, AuctionData, PlacementShow.ShowSource) -> Unit =
            { _, auctionData, showSource ->
                val fallbackEvent = with(analyticsReporter) {
                    eventFactory.create(AnalyticsEvent2.SHOW_AD_FALLBACK_ATTEMPT).applyAutoRequestState(
                        placementShow.placementRequestResult.adType,
                        placementShow.placementRequestResult.placementId,
                    )
                }
                // Request info from the show's request; network info from the network PlacementShow
                // currently selects, or the ad unit when there is none.
                fallbackEvent.fillShowInfo(placementShow)
                fallbackEvent.params["fallback"] = true
                fallbackEvent.params["fallback_name"] = showSource.label
                fallbackEvent.params["fallback_reason"] = "show_failure"
                fallbackEvent.responseHeaders = AnalyticsReporter.buildResponseHeaders(auctionData)
                AdRequestHelper.forwardRequest(analyticsReporter.blockingEventSender, fallbackEvent, "event", fallbackEvent, false)
            }

        // Wires post-show tracking for the winning network: banner timeout and result forwarding,
        // the display lifecycle event, display-start handling and impression recording.
        val onShowAction: (AdDisplay, NetworkResult) -> Unit = { adDisplay, winner ->

            if (adType == Constants.AdType.BANNER) {
                // Only banners get the timeout and first-event forwarding; full-screen results
                // reach onDisplayResultAction by other paths.
                scheduleBannerTimeout(adDisplay, adType)
                adDisplay.displayEventStream.firstEventFuture.addListener(
                    { displayResult, error ->
                        invokeOnDisplayResult(
                            onDisplayResultAction,
                            placementShow,
                            adDisplay,
                            displayResult,
                            error,
                        )
                    },
                    executor,
                )
            }

            adLifecycleEventStream.events.sendEvent(AdEvents.DisplayEvent(placementShow, adDisplay))
            awaitDisplayStart(placementsHandler, currentPlacementRequest, adDisplay, adType, placementId)
            adDisplay.adDisplayedListener.addListener(
                { hasImpression, error ->
                    recordImpressionAndRefresh(
                        winner,
                        this,
                        placementId,
                        currentPlacementRequest,
                        adType,
                        placementRequestResult,
                        hasImpression,
                        error,
                    )
                },
                executor,
            )
        }

        // Measures two intervals at failure time: from the value stored as timeoutMillis, and from
        // when the placement was requested. Both go to the show-failure report.
        val onFailToShowRequestWinnerAction: (PlacementShow, DisplayResult) -> Unit =
            { show, displayResult ->
                val currentTime = System.currentTimeMillis()
                val timeSinceOpenMillis = currentTime - show.timeoutMillis
                val latencyMillis = currentTime - placementRequestResult.fetchTime

                analyticsReporter.onShowFailError(
                    show,
                    timeSinceOpenMillis,
                    latencyMillis,
                    displayResult.getErrorMessage(),
                )
            }

        // Handles a failed show; a banner refresh sends no lifecycle display event, so a failing
        // refresh stays silent to listeners.
        val onShowErrorAction: (DisplayResult) -> Unit = { displayResult ->
            if (!currentPlacementRequest.isRefresh || adType != Constants.AdType.BANNER) {
                // This condition is false only for a refresh request of a banner.
                adLifecycleEventStream.events.sendEvent(
                    AdEvents.DisplayEvent(
                        placementId,
                        displayResult,
                        adType,
                    ),
                )
            }

            if (displayResult.getFetchFailure() == RequestFailure.NO_FILL && adType != Constants.AdType.BANNER) {
                // The no-fill analytics event is sent only for non-banner types.
                val noFillEvent = with(analyticsReporter) {
                    eventFactory.create(AnalyticsEvent2.SHOW_FAILURE_NO_FILL).applyAutoRequestState(adType, placementId)
                }
                // Most fields stay null because no auction ran for this result; only the ad type
                // code and placement id are known.
                val requestInfo = BannerRequestParams(null, null, AdTypeConverter.codeOf(adType), placementId, null, null)
                requestInfo.includeNullIds = false
                noFillEvent.requestInfo = requestInfo
                AdRequestHelper.forwardRequest(analyticsReporter.blockingEventSender, noFillEvent, "event", noFillEvent, false)
            }

            if (onDisplayResultAction != null) {
                // The callback receives an empty AdDisplay, since no network display was created.
                val adDisplay = AdDisplay.newBuilder().build()
                onDisplayResultAction(displayResult, placementShow, adDisplay)
            }
        }

        val currentRequest = placementShow.placementRequestResult.mediationRequest
        // A result can claim a fill yet have no winner; that case is treated as NO_FILL, like the
        // no-fill branch below.
        if (placementShow.placementRequestResult.hasFill) {
            Logger.info("PlacementShow - the placement request has a fill")
            val adapterResult = placementShow.placementRequestResult.networkResult

            // The error goes to the show's own display stream first and then to the shared error
            // handler.
            if (adapterResult == null) {
                val displayResult = DisplayResult(
                    DisplayResult.Error(
                        DisplayResult.ErrorType.NOT_READY,
                        "There's no fill to show",
                        RequestFailure.NO_FILL,
                    ),
                )

                placementShow.adDisplay.displayEventStream.sendEvent(displayResult)
                onShowErrorAction(displayResult)
            } else {
                // Shows the winner, then waits on the returned display for up to the timeout; on
                // failure, awaitDisplayResult can move on to fallback sources through
                // onFallbackAttempt.
                placementShow.showNetworkAd(adapterResult, onWillShowAction).let {
                    placementShow.awaitDisplayResult(
                        it,
                        timeout,
                        currentRequest,
                        placementShow.currentShowSource,
                        onWillShowAction,
                        onFailToShowRequestWinnerAction,
                        onFallbackAttempt,
                    )
                }
                // Runs right after the wait is set up, with the original winner, not any fallback
                // that may later be used.
                onShowAction(placementShow.adDisplay, adapterResult)
            }
        } else if (!currentRequest.isCancelled) {
            // A cancelled request with no fill gets no error event at all and falls through to
            // return the unused PlacementShow.
            val displayResult = DisplayResult(
                DisplayResult.Error(
                    DisplayResult.ErrorType.NOT_READY,
                    "No fill for this request",
                    RequestFailure.NO_FILL,
                ),
            )

            placementShow.adDisplay.displayEventStream.sendEvent(displayResult)
            onShowErrorAction(displayResult)
        }

        // Callers get the PlacementShow whether or not an ad was actually shown.
        return placementShow
    }

    /**
     * Does nothing for non-banner types; banners get a BANNER_TIMEOUT_IN_SECONDS window for their
     * first display event.
     */
    fun scheduleBannerTimeout(
        adDisplay: AdDisplay,
        adType: Constants.AdType,
    ) {
        if (adType == Constants.AdType.BANNER) {
            // This first-event future is also the one onShowAction listens to, so a timeout result
            // injected into the stream reaches onDisplayResultAction.
            val firstEventFuture = adDisplay.displayEventStream.firstEventFuture
            // Mirror the first display event into a future that fails if nothing arrives in time
            val future = SettableFuture.create<DisplayResult>()
            firstEventFuture.addListener(ForwardingListener(firstEventFuture, future), executor)
            // If the mirrored future has not completed within 5 seconds, the timeout wrapper fails
            // and onShowTimeout posts a TIMEOUT result.
            FutureUtils.withTimeout(future, executor, BANNER_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                .addListener(
                    { displayResult, error ->
                        onShowTimeout(adDisplay, displayResult, error)
                    },
                    executor,
                )
        }
    }

    /**
     * Shows a stored placement result at once if one exists; otherwise it reports UNAVAILABLE
     * without requesting a new ad.
     */
    fun showIfAvailable(adType: Constants.AdType, placementId: Int, showOptions: ShowOptions?) {
        val startTimeTimestamp = System.currentTimeMillis()
        val placementRequestResult =
            placementsHandler.getAuditResultImmediately(adType, placementId)

        // A missing result means nothing was fetched for this type and placement, which is
        // different from a fetched result without a fill.
        if (placementRequestResult == null) {
            Logger.error("Ad not fetched")
            val displayResult = DisplayResult(
                DisplayResult.Error(
                    DisplayResult.ErrorType.NOT_READY,
                    "Ad not fetched",
                    RequestFailure.UNAVAILABLE,
                ),
            )

            // Listeners hear about the failure through the lifecycle stream, because this path has
            // no callback to notify.
            adLifecycleEventStream.events.sendEvent(
                AdEvents.DisplayEvent(
                    placementId,
                    displayResult,
                    adType,
                ),
            )
            // Both a show attempt and a no-fill event are submitted, in that order, so the attempt
            // is counted even on this early failure.
            val showAttemptEvent = with(analyticsReporter) {
                eventFactory.create(AnalyticsEvent2.SHOW_ATTEMPT).applyAutoRequestState(adType, placementId)
            }
            showAttemptEvent.requestInfo =
                BannerRequestParams(null, null, AdTypeConverter.codeOf(adType), placementId, null, null)
            AdRequestHelper.forwardRequest(analyticsReporter.blockingEventSender, showAttemptEvent, "event", showAttemptEvent, false)

            // Uses the same request info without null ids as the no-fill path in
            // showPlacementRequest.
            val noFillEvent = with(analyticsReporter) {
                eventFactory.create(AnalyticsEvent2.SHOW_FAILURE_NO_FILL).applyAutoRequestState(adType, placementId)
            }
            val requestInfo = BannerRequestParams(null, null, AdTypeConverter.codeOf(adType), placementId, null, null)
            requestInfo.includeNullIds = false
            noFillEvent.requestInfo = requestInfo
            AdRequestHelper.forwardRequest(analyticsReporter.blockingEventSender, noFillEvent, "event", noFillEvent, false)
            return
        }
        Logger.debug("DisplayManager - isAvailable ($adType, $placementId) - true")
        // The start timestamp fills the timeoutMillis slot, and no display callback is given;
        // results reach listeners only through the event streams.
        showPlacementRequest(placementRequestResult, startTimeTimestamp, showOptions, null)
    }

    /**
     * Waits for the first sign of display, from either source, before the follow-up work in
     * onDisplayStarted runs.
     */
    fun awaitDisplayStart(
        placementsHandler: PlacementsHandler,
        currentPlacementRequest: MediationRequest,
        adDisplay: AdDisplay,
        adType: Constants.AdType,
        placementId: Int,
    ) {
        // Completes as soon as either the ad reports a display or its activity starts
        val displayFuture = FutureUtils.firstOf(
            listOf(adDisplay.adDisplayedListener, adDisplay.activityStarted),
            executor,
        )

        // onDisplayStarted is called on completion whatever the value or error, so the follow-up
        // work also runs when the first future fails.
        displayFuture.addListener(
            { displayed: Any?, throwable: Throwable? ->
                onDisplayStarted(
                    placementsHandler,
                    adType,
                    this,
                    currentPlacementRequest,
                    adDisplay,
                    placementId,
                    displayed as? Boolean,
                    throwable,
                )
            },
            executor,
        )
    }

    /**
     * Stores one impression row for the winning network after a confirmed display, then reports a
     * refresh success for banner refreshes.
     */
    private fun recordImpressionAndRefresh(
        winner: NetworkResult,
        displayManager: DisplayManager,
        placementId: Int,
        mediationRequest: MediationRequest,
        adType: Constants.AdType,
        placementRequestResult: PlacementRequestResult,
        adDisplayed: Boolean?,
        error: Throwable?,
    ) {
        // Null and false both mean no impression, so nothing is recorded.
        if (adDisplayed != true) {
            return
        }

        val networkModel = winner.networkModel
        val adUnitId = networkModel.adUnitId
        val networkId = networkModel.networkId

        val store = displayManager.impressionsStore
        // Locking on the store serializes inserts from concurrent displays; the block yields the
        // new row id, or -1 when an exception is caught.
        val insertedRowId: Long = synchronized(store) {
            var database: SQLiteDatabase? = null
            try {
                val db = store.dbHelper.writableDatabase
                database = db
                val values = ContentValues()
                values.put("placement_id", placementId)
                values.put("ad_unit_id", adUnitId)
                values.put("network_id", networkId)
                // Seconds, not milliseconds: 12_345 ms becomes 12.
                values.put("timestamp", Date().time / 1000L)
                // SQLiteDatabase.insert itself returns -1 on failure, so that case and the caught
                // exceptions give the same result.
                db.insert("past_impressions", null, values)
            } catch (e: SQLiteException) {
                // Errors are logged and swallowed; the only visible effect is the impression-store
                // flag below being false.
                Logger.error("SQLiteException when inserting in the database", e)
                -1L
            } catch (e: RuntimeException) {
                Logger.error("RuntimeException when inserting in the database", e)
                -1L
            } finally {
                // The database is closed after every attempt, including failed ones, so each
                // impression opens it again.
                database?.close()
            }
        }

        // Row ids from a successful insert start at 1, so any value above zero means the row was
        // written.
        mediationRequest.setImpressionStoreUpdated(insertedRowId > 0)

        // Refresh success is reported only for banners that are refreshing, never for the first
        // banner load.
        if (mediationRequest.isRefresh && Constants.AdType.BANNER == adType) {
            val tracker = displayManager.analyticsReporter
            val baseEvent = tracker.eventFactory.create(AnalyticsEvent2.BANNER_REFRESH_SUCCESS)
            // Builds the event from the request's own ad type, which may differ from the adType
            // parameter.
            val refreshEvent = with(tracker) {
                baseEvent.applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
            }
            refreshEvent.requestInfo = AnalyticsReporter.buildRequestInfo(mediationRequest)
            refreshEvent.adInstance = AnalyticsReporter.buildNetworkInfo(winner.networkModel)
            refreshEvent.responseHeaders = AnalyticsReporter.buildResponseHeaders(placementRequestResult.auctionData)
            refreshEvent.params["refresh_interval"] = mediationRequest.bannerRefreshInterval
            refreshEvent.params["ecpm"] = AnalyticsReporter.extractPricingValue(winner)
            refreshEvent.params["user_id"] = UserInfo.getUserId()
            val fallbackInfo = placementRequestResult.fallbackAttempt
            // Without fallback info the event records fallback=false and leaves the name and
            // reason null.
            refreshEvent.params["fallback"] = fallbackInfo?.isFallback ?: false
            refreshEvent.params["fallback_name"] = fallbackInfo?.name
            refreshEvent.params["fallback_reason"] = fallbackInfo?.reason?.value
            AdRequestHelper.forwardRequest(tracker.blockingEventSender, refreshEvent, "event", refreshEvent, false)
        }
    }

    /**
     * Helpers here take the DisplayManager as a parameter instead of using an implicit receiver.
     */
    private companion object {
        /**
         * Seconds a banner may wait for its first display event before a TIMEOUT result is
         * injected.
         */
        private const val BANNER_TIMEOUT_IN_SECONDS = 5L
        /**
         * Seconds used when the interstitial or rewarded config has no "display_timeout" value.
         */
        private const val DEFAULT_DISPLAY_TIMEOUT_SEC = 10

        /**
         * Runs once display has started, whether it was confirmed or failed.
         */
        private fun onDisplayStarted(
            placementsHandler: PlacementsHandler,
            adType: Constants.AdType,
            displayManager: DisplayManager,
            currentPlacementRequest: MediationRequest,
            adDisplay: AdDisplay,
            placementId: Int,
            otherDisplayStarted: Boolean?,
            throwable: Throwable?,
        ) {
            // Fills for this ad type that are now invalid are taken out of the handler; the same
            // set is later handed back on close.
            val fillsToInvalidate = placementsHandler.removeInvalidatedFills(adType)

            // Placements for those fills stay disabled while the ad is on screen.
            displayManager.mediationManager.disablePlacements(
                fillsToInvalidate,
                adType,
            )

            val isTestSuiteRequest = currentPlacementRequest.isTestSuiteRequest

            val endpointHandler = displayManager.mediateEndpointHandler
            // Queues a mediate request task; the test-suite flag goes both to the task and to the
            // executor call.
            endpointHandler.requestExecutor.execute(
                MediateRequestTask(endpointHandler, isTestSuiteRequest),
                isTestSuiteRequest,
            )

            // Test-suite requests skip both re-enabling on close and auto-requesting.
            if (!isTestSuiteRequest) {
                // When the ad closes, the same fills disabled above are enabled again.
                adDisplay.closeListener.addListener(
                    { _, _ ->
                        invalidateFillsOnClose(displayManager, fillsToInvalidate, adType)
                    },
                    displayManager.executor,
                )

                // Banners are excluded because they reload through their own refresh path.
                if (displayManager.autoRequestController.isAutoRequestEnabled(placementId, adType) &&
                    adType != Constants.AdType.BANNER
                ) {
                    displayManager.mediationManager.loadAd(currentPlacementRequest)
                }
            }
        }

        /**
         * Re-enables exactly the fills disabled in onDisplayStarted for this ad type.
         */
        private fun invalidateFillsOnClose(
            displayManager: DisplayManager,
            invalidatedFills: Set<Int>,
            adType: Constants.AdType,
        ) {
            displayManager.mediationManager.enablePlacements(
                invalidatedFills,
                adType,
            )
        }

        /**
         * Turns a banner timeout into a TIMEOUT display result with an INTERNAL failure.
         */
        private fun onShowTimeout(
            adDisplay: AdDisplay,
            result: DisplayResult?,
            throwable: Throwable?,
        ) {
            // Only a timeout failure counts; other errors and normal results post nothing.
            if (throwable != null && FutureUtils.isTimeout(throwable)) {
                adDisplay.displayEventStream
                    .sendEvent(
                        BannerDisplayResult(
                            DisplayResult.Error(
                                DisplayResult.ErrorType.TIMEOUT,
                                "An unknown error occurred - the ad failed to show",
                                RequestFailure.INTERNAL,
                            ),
                        ),
                    )
            }
        }

        /**
         * Forwards a completed banner display result to the caller's callback.
         */
        private fun invokeOnDisplayResult(
            onDisplayResultAction: ((DisplayResult, PlacementShow, AdDisplay) -> Unit)?,
            placementShow: PlacementShow,
            adDisplay: AdDisplay,
            result: DisplayResult?,
            throwable: Throwable?,
        ) {
            // A failed future (null result) or a missing callback skips the call, and the
            // throwable is dropped.
            if (result != null && onDisplayResultAction != null) {
                onDisplayResultAction(result, placementShow, adDisplay)
            }
        }
    }
}
