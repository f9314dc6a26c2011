/*
 * Runs one ad request for a placement. It decides whether the request may go ahead, reuses an
 * earlier fill that is still in cooldown, or starts the non-traditional network fetches, the
 * waterfall audit, an auction and then fallback resolution. Control moves through chained futures:
 * requestPlacement starts the audit, and the audit future's listener calls runAuction. The auction
 * future's listener calls handleAuctionResponse, whose internal future's listener calls
 * completePlacementRequest, and that method propagates the chosen result into the future
 * requestPlacement returned. Every listener runs on executorService, and a listener on the
 * returned future sends fill or no-fill analytics.
 */
package com.fyber.offerwall

import android.os.Handler
import android.os.Message
import androidx.annotation.VisibleForTesting
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.internal.TrackingIDsUtils
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.internal.getAdTypeConfiguration
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService

/**
 * Each instance serves a single request. Its methods share placement, adUnit, mediationRequest and
 * exchangeFallback, and the futures chain started by requestPlacement calls back into this
 * instance until completePlacementRequest finishes it.
 */
class PlacementRequest(
    val placement: Placement,
    val adUnit: AdUnit,
    val mediationConfig: MediationConfig,
    val mediationRequest: MediationRequest,
    val clockHelper: Utils.ClockHelper,
    val analyticsReporter: AnalyticsReporter,
    val adapterPool: AdapterPool,
    val impressionsStore: ImpressionsStore,
    val executorService: ScheduledExecutorService,
    val fullscreenAdCloseTimestampTracker: FullscreenCloseTracker,
    val idUtils: IdUtils,
    val trackingIDsUtils: TrackingIDsUtils,
    val privacyStore: PrivacyStore,
    val screenUtils: ScreenUtils,
    val userSessionTracker: UserSessionTracker,
    val fetchResultFactory: FetchResult.Factory,
    val exchangeFallback: AdNetworkAdapter
) {

    /**
     * Called once the auction response has been processed and decides
     * which result (mediation fill, auction fill or fallback) is returned.
     */
    private fun completePlacementRequest(
        startedAt: Long,
        auditResult: WaterfallAuditResult,
        auctionResult: TimeRange?,
        returnFuture: SettableFuture<PlacementRequestResult>,
        winner: NetworkResult?,
        resultThrowable: Throwable?
    ) {
        // This time is taken once, so every result built here shares the same finish time. The
        // exception is the fallback branch, which uses the timestamp returned by resolveFallback.
        val mediationFinishedAt = System.currentTimeMillis()
        // A mediation winner counts only if its fetch succeeded. A failed winner falls through to
        // the auction branch and is later used as the error source. The attempt is tagged Tmn when
        // the auction response is an AuctionResult and NoTmn for any other response, including
        // null.
        val mediationFill = winner?.takeIf { it.fetchResult.isSuccess }?.let { fill ->
            // a mediation network fill should always have priority
            val source = PlacementRequestResult.FallbackAttempt.NoTmn.takeIf { auctionResult !is AuctionResult }
                ?: PlacementRequestResult.FallbackAttempt.Tmn
            PlacementRequestOutcome(
                placement = placement,
                adUnit = adUnit,
                mediationRequest = mediationRequest,
                fetchTime = startedAt,
                requestTime = mediationFinishedAt,
                waterfallAuditResult = auditResult,
                waterfallResult = auctionResult,
                adNetworkAdapter = exchangeFallback,
                networkResult = fill,
                state = source
            )
        } ?: when (auctionResult) {
            is AuctionResult -> {
                // For an AuctionResult the fill is the audit's own winner, rebuilt as a context
                // tagged Tmn. It is null when the audit produced no winner, so the code continues
                // to the test-suite or fallback branches.
                auditResult.winner?.let {
                    PlacementRequestOutcome(
                        placement = placement,
                        adUnit = adUnit,
                        mediationRequest = mediationRequest,
                        fetchTime = startedAt,
                        requestTime = mediationFinishedAt,
                        waterfallAuditResult = auditResult,
                        waterfallResult = auctionResult,
                        adNetworkAdapter = exchangeFallback,
                        networkResult = it,
                        state = PlacementRequestResult.FallbackAttempt.Tmn
                    )
                }.also {
                    // Reaching this point means the auction pointed at the mediation winner but
                    // the audit held none. The result is still null, so fallback resolution
                    // decides what is returned.
                    if (it == null) {
                        Logger.debug("PlacementRequest - The auction returned a TMN fill but there's none available")
                    }
                }
            }

            else -> null
        }

        // Branches are checked in order. Any fill wins. Otherwise a test-suite request never falls
        // back and gets a context without a network result. Otherwise the fallback modes are
        // resolved.
        val returnValueFuture = when {
            mediationFill != null -> {
                SettableFuture.create<PlacementRequestResult>().apply { set(mediationFill) }
            }

            // No networkResult or fallbackAttempt is passed, so a test-suite request without a
            // fill completes as a no-fill without trying the exchange or the waterfall fallback.
            mediationRequest.isTestSuiteRequest -> {
                SettableFuture.create<PlacementRequestResult>().apply {
                    set(
                        PlacementRequestOutcome(
                            placement = placement,
                            adUnit = adUnit,
                            mediationRequest = mediationRequest,
                            fetchTime = startedAt,
                            requestTime = mediationFinishedAt,
                            waterfallAuditResult = auditResult,
                            waterfallResult = auctionResult,
                            adNetworkAdapter = exchangeFallback
                        )
                    )
                }
            }

            else -> {
                // a failed mediation winner gives the error, otherwise the auction error is used
                val failedWinner: NetworkResult? = winner?.takeUnless { it.fetchResult.isSuccess }

                // The error comes only from a winner whose fetch failed. The message defaults to
                // "Unknown error" when there is no fetchFailure. A network type of 3 gives
                // NetworkError and any other type gives ValidationError.
                val fillError: Throwable? = failedWinner?.let {
                    val message = it.fetchResult.fetchFailure?.message ?: "Unknown error"
                    if (it.networkModel.instanceType == 3) {
                        AdEventType.NetworkError(message)
                    } else {
                        AdEventType.ValidationError(message)
                    }
                }

                // The failed winner's error takes precedence over the auction throwable. The
                // reason of the resulting event is what resolveFallback stores in the Exchange and
                // Mediation attempts it creates.
                val networkError = AdEventType.fromThrowable(fillError ?: resultThrowable)

                // define the fallback strategy
                val fallbackModes: List<FallbackMode> = if (placement.adType == Constants.AdType.BANNER) {
                    // Banners only ever fall back to the waterfall, whatever the ad unit's load
                    // strategy is.
                    listOf(FallbackMode.WATERFALL)
                } else {
                    // The load strategy's ordinal picks the order in which fallbacks are tried.
                    // Ordinal 0 tries the waterfall first, and ordinal 1 tries the exchange first.
                    // Any ordinal without a branch gives an empty list, so resolveFallback returns
                    // straight away with no winner.
                    when (adUnit.loadStrategy.ordinal) {
                        0 -> listOf(FallbackMode.WATERFALL, FallbackMode.EXCHANGE)
                        1 -> listOf(FallbackMode.EXCHANGE, FallbackMode.WATERFALL)
                        // This branch compares the exchange price with the audit winner's pricing
                        // value, using 0.0 when there is no winner. For example, an exchange price
                        // of 1.5 against a winner at 1.2 gives 0.3, which is at least 0, so the
                        // exchange is tried first. Equal prices also put the exchange first. With
                        // no exchange price, only the waterfall is tried.
                        3 -> exchangeFallback.price?.let { price ->
                            if (price.toDouble() - (auditResult.winner?.pricingValue ?: 0.0) >= 0.0) {
                                listOf(FallbackMode.EXCHANGE, FallbackMode.WATERFALL)
                            } else {
                                listOf(FallbackMode.WATERFALL, FallbackMode.EXCHANGE)
                            }
                        } ?: listOf(FallbackMode.WATERFALL)

                        else -> emptyList()
                    }
                }

                // a waterfall attempt that is not the first one comes after the exchange
                val orderedFallbackModes = fallbackModes.mapIndexed { index, fallbackMode ->
                    if (index > 0 && fallbackMode == FallbackMode.WATERFALL) {
                        // A waterfall mode anywhere but first is renamed. For example, [EXCHANGE,
                        // WATERFALL] becomes [EXCHANGE, WATERFALL_AFTER_EXCHANGE], while
                        // [WATERFALL, EXCHANGE] stays as it is. resolveFallback uses this name to
                        // decide whether a waterfall fill is tagged AfterExchange.
                        FallbackMode.WATERFALL_AFTER_EXCHANGE
                    } else {
                        fallbackMode
                    }
                }

                // the actual fallback winner
                val fallbackResult = resolveFallback(
                    orderedFallbackModes,
                    auditResult,
                    exchangeFallback,
                    networkError.reason
                )

                // This is set only when the exchange was part of the plan, the exchange adapter is
                // still NOT_LOADED, and no fallback produced a winner. trackRequestResult reports
                // it on a no-fill when no fallbackAttempt is present.
                val nextFallbackAttempt =
                    FallbackMode.EXCHANGE.takeIf {
                        orderedFallbackModes.contains(it)
                    }?.takeIf {
                        exchangeFallback.state == AdNetworkAdapter.AdState.NOT_LOADED
                    }?.takeIf { fallbackResult.winner == null }?.let {
                        PlacementRequestResult.FallbackAttempt.Exchange(MediationSource.AUCTION)
                    }

                // The winner and its source may both be null here, which yields a no-fill context
                // whose finish time is the moment fallback resolution ended.
                SettableFuture.create<PlacementRequestResult>().apply {
                    set(
                        PlacementRequestOutcome(
                            placement = placement,
                            adUnit = adUnit,
                            mediationRequest = mediationRequest,
                            fetchTime = startedAt,
                            requestTime = fallbackResult.timestamp,
                            waterfallAuditResult = auditResult,
                            waterfallResult = auctionResult,
                            adNetworkAdapter = exchangeFallback,
                            networkResult = fallbackResult.winner,
                            state = fallbackResult.resultSource,
                            nextFallbackAttempt = nextFallbackAttempt
                        )
                    )
                }
            }
        }

        // returnFuture is the future created in requestPlacement. Propagating into it on the
        // executor is what completes the caller's request and fires the analytics listener.
        FutureUtils.chain(
            returnValueFuture,
            returnFuture,
            executorService
        )
    }

    /**
     * This is the outcome of resolveFallback. timestamp is when resolution stopped. winner and
     * resultSource are both null when no mode produced a fill.
     */
    @VisibleForTesting
    class FallbackResult(
        val timestamp: Long,
        val winner: NetworkResult?,
        val resultSource: PlacementRequestResult.FallbackAttempt?
    )

    /**
     * This holds a successful fallback and its source before resolveFallback stamps it with a
     * time.
     */
    class FallbackWinner(
        val winner: NetworkResult,
        val resultSource: PlacementRequestResult.FallbackAttempt
    )

    /**
     * Modes are tried in list order. The first mode that yields a winner ends the search, and each
     * mode that yields nothing is dropped before the method recurses on the rest. The recursion
     * depth therefore equals the list length, which is at most two from completePlacementRequest.
     * Side effects such as the exchange fetch and the fallback analytics happen only for the modes
     * actually reached.
     */
    fun resolveFallback(
        fallbackModes: List<FallbackMode>,
        auditResult: WaterfallAuditResult,
        exchangeFallback: AdNetworkAdapter,
        reason: MediationSource?
    ): FallbackResult {
        /**
         * An empty list, whether passed in or exhausted by recursion, ends the search with neither
         * a winner nor a source.
         */
        val next = fallbackModes.firstOrNull() ?: return FallbackResult(
            timestamp = System.currentTimeMillis(),
            winner = null,
            resultSource = null
        )

        val fallbackWinner = when (next) {
            FallbackMode.EXCHANGE -> {
                // This value is read only to choose the wording of the log message below.
                val isAvailable = exchangeFallback.isAvailable
                if (placement.canFallbackToExchange()) {
                    // The result returned by fetch is used directly. A null or unsuccessful result
                    // means the exchange mode gives nothing and the next mode is tried. The
                    // handler receives this request and the fallback reason.
                    exchangeFallback.fetch(
                        mediationRequest,
                        MarketplaceFetchHandler(this, reason)
                    )?.takeIf { it.fetchResult.isSuccess }?.let {
                        FallbackWinner(
                            winner = it,
                            resultSource = PlacementRequestResult.FallbackAttempt.Exchange(reason)
                        )
                    }
                } else {
                    // fallback is not allowed
                    Logger.info(
                        "PlacementRequest - Exchange fallback - 'exchange_fallback' flag is false: ${
                            if (isAvailable) "not using the exchange fallback markup"
                            else "no exchange fallback markup to be discarded"
                        }"
                    )
                    null
                }
            }

            // Both waterfall modes share the same logic. The only difference is which
            // FallbackAttempt the winner is tagged with.
            FallbackMode.WATERFALL, FallbackMode.WATERFALL_AFTER_EXCHANGE -> {
                if (placement.canFallbackToMediation()) {
                    // Only the audit's winner is considered, and only if its fetch succeeded. No
                    // other network from the waterfall is tried here.
                    val hasTmnFill = auditResult.winner?.fetchResult?.isSuccess == true
                    val mediationWinner = if (hasTmnFill) {
                        Logger.info("PlacementRequest - Waterfall fallback - Falling back to mediation winner.")
                        auditResult.winner
                    } else {
                        Logger.info("PlacementRequest - Waterfall fallback - there is no TMN fill to fall back to")
                        null
                    }

                    mediationWinner?.let {
                        // The AfterExchange tag is used only in the renamed waterfall mode while
                        // the exchange adapter is NOT_LOADED or LOADING. Every other waterfall
                        // fill is tagged Mediation with the error's reason.
                        val resultSource = if (
                            next == FallbackMode.WATERFALL_AFTER_EXCHANGE &&
                            (exchangeFallback.state == AdNetworkAdapter.AdState.NOT_LOADED ||
                                exchangeFallback.state == AdNetworkAdapter.AdState.LOADING)
                        ) {
                            PlacementRequestResult.FallbackAttempt.AfterExchange()
                        } else {
                            PlacementRequestResult.FallbackAttempt.Mediation(reason)
                        }

                        // The auction-fallback event is reported only when a waterfall winner is
                        // actually used, and it is sent before the winner is returned.
                        analyticsReporter.onAuctionFallback(
                            it.networkModel,
                            adUnit,
                            mediationRequest,
                            resultSource
                        )

                        FallbackWinner(
                            winner = it,
                            resultSource = resultSource
                        )
                    }
                } else {
                    // This is recomputed here only so the log can say whether a successful
                    // mediation fill is being discarded.
                    val hasTmnFill = auditResult.winner?.fetchResult?.isSuccess == true
                    Logger.info(
                        "PlacementRequest - Waterfall fallback - 'mediation_fallback' flag is false: ${
                            if (hasTmnFill) "discarding TMN fill" else "no TMN fill to be discarded"
                        }"
                    )
                    null
                }
            }

            else -> null
        }

        /**
         * A winner is stamped with the current time. Otherwise the search continues with the first
         * mode removed.
         */
        return fallbackWinner?.let {
            FallbackResult(
                timestamp = System.currentTimeMillis(),
                winner = it.winner,
                resultSource = it.resultSource
            )
        } ?: resolveFallback(
            fallbackModes.drop(1),
            auditResult,
            exchangeFallback,
            reason
        )
    }

    /**
     * Turns the auction response into the network result of the auction
     */
    private fun handleAuctionResponse(
        auditResult: WaterfallAuditResult,
        startedAt: Long,
        returnFuture: SettableFuture<PlacementRequestResult>,
        auctionResult: TimeRange?,
        resultThrowable: Throwable?
    ) {
        // Each kind of auction response becomes a future of the auction's network result. Failures
        // are stored as exceptions in that future rather than thrown, so completePlacementRequest
        // always runs. It receives either a winner or an exception.
        val internalFuture: SettableFuture<NetworkResult> = when (auctionResult) {
            is AuctionResult -> {
                SettableFuture.create<NetworkResult>().apply {
                    // An AuctionResult means the mediation winner is the answer, so the audit
                    // winner is reused. MissingWinner is set when the audit had none.
                    val tmnWinner = auditResult.winner
                    if (tmnWinner != null) {
                        set(tmnWinner)
                    } else {
                        setException(AdEventType.MissingWinner())
                    }
                }
            }
            is PmnAuctionResult -> {
                // A programmatic response is processed by a new MediationAgent, whose own future
                // becomes the internal future.
                MediationAgent(
                    placement,
                    adUnit,
                    mediationRequest,
                    adapterPool,
                    screenUtils,
                    fetchResultFactory,
                    analyticsReporter,
                    clockHelper,
                    executorService,
                    false,
                    TaggedDebugLogger("AuctionAgent", this, InstanceLogPrefixer(this))
                ).processProgrammaticResponse(auctionResult)
            }
            is MarketplaceAuctionResult -> {
                // The disable_marketplace flag is read from the ad type's SDK configuration and
                // defaults to false. When it is set, the exchange response is ignored.
                val marketplaceDisabled = getAdTypeConfiguration(
                    placement.adType,
                    mediationConfig.sdkConfiguration
                ).get("disable_marketplace", false)

                if (marketplaceDisabled) {
                    // Before the future fails, an AUCTION_FAILURE_MARKETPLACE_DISABLED event is
                    // sent with the placement, request data, ad unit and privacy params.
                    val event = with(analyticsReporter) {
                        eventFactory.create(AnalyticsEvent2.AUCTION_FAILURE_MARKETPLACE_DISABLED)
                            .applyAutoRequestState(placement.adType, placement.id)
                    }
                    event.requestInfo = AnalyticsReporter.buildRequestInfo(mediationRequest)
                    event.adInstance = AdUnitParams(adUnit.priority)
                    event.privacyParams = analyticsReporter.privacyParamsFactory.create()
                    analyticsReporter.blockingEventSender.send(event, false)

                    SettableFuture.create<NetworkResult>().apply {
                        setException(AdEventType.MarketplaceDisabled())
                    }
                } else {
                    MediationAgent(
                        placement,
                        adUnit,
                        mediationRequest,
                        adapterPool,
                        screenUtils,
                        fetchResultFactory,
                        analyticsReporter,
                        clockHelper,
                        executorService,
                        false,
                        TaggedDebugLogger("AuctionAgent", this, InstanceLogPrefixer(this))
                    ).processExchangeResponse(auctionResult)
                }
            }
            is NoFillAuctionResponse -> {
                // A no-fill auction becomes a NoFill exception. completePlacementRequest then
                // relies on the mediation winner or on fallback.
                SettableFuture.create<NetworkResult>().apply {
                    setException(AdEventType.NoFill())
                }
            }
            is NoUrlAuctionResponse -> {
                // runAuction produces this response when the ad unit has no display name, so no
                // auction request was made.
                SettableFuture.create<NetworkResult>().apply {
                    setException(
                        AdEventType.Unexpected(Exception("No auction run - there was no url"))
                    )
                }
            }
            else -> {
                // For any other or null response, the auction's throwable is logged and used. When
                // there is none, a generic Unexpected error is set so the future always completes.
                SettableFuture.create<NetworkResult>().apply {
                    setException(resultThrowable?.also {
                        Logger.debug("PlacementRequest - Auction failed - ${it.localizedMessage ?: "Unknown error"}")
                    } ?: AdEventType.Unexpected(Exception("Unknown error")))
                }
            }
        }

        // The listener passes both values on. On failure the winner is null and the exception
        // becomes resultThrowable in completePlacementRequest.
        internalFuture.addListener(SettableFuture.Listener<NetworkResult> { winner, exception ->
            completePlacementRequest(startedAt, auditResult, auctionResult, returnFuture, winner, exception)
        }, executorService)
    }

    /**
     * Reports the result of the request depending on whether it contained a fill or not
     */
    private fun trackRequestResult(result: PlacementRequestResult?, exception: Throwable?) {
        // Only a non-null result is reported. A fill sends AD_REQUEST_FILL and anything else sends
        // AD_REQUEST_NO_FILL, each with latency, tta and fallback details.
        result?.let { placementRequestResult ->
            if (placementRequestResult.hasFill) {
                val now = System.currentTimeMillis()
                // Latency runs from the mediation request's start time to now. For example, a
                // start at 1000 and now at 1450 gives 450 ms.
                val latency = now - placementRequestResult.mediationRequest.timeStartedAt
                val event = with(analyticsReporter) {
                    eventFactory.create(AnalyticsEvent2.AD_REQUEST_FILL)
                        .applyAutoRequestState(placementRequestResult.adType, placementRequestResult.placementId)
                }
                with(AnalyticsReporter) { event.fillResultInfo(placementRequestResult) }
                event.adInstance = AnalyticsReporter.buildNetworkInfo(placementRequestResult.networkModel)
                event.privacyParams = analyticsReporter.privacyParamsFactory.create()
                event.params["latency"] = latency
                // The ad unit format's tta value is reported, defaulting to 60, which is the same
                // value requestPlacement turns into the audit timeout.
                event.params["tta"] = placementRequestResult.adUnit.format.get("tta", 60)
                if (placementRequestResult.adType != Constants.AdType.BANNER) {
                    // Removing the stored close time means each close is reported once only. The
                    // value sent is now minus the close time, so a close at 10000 and now at 25000
                    // gives 15000. A stored -123 gives 0, and null is sent when nothing was
                    // stored.
                    val closedAt = analyticsReporter.fullscreenAdCloseTimestampTracker.closeTimestamps
                        .remove(placementRequestResult.placementId)
                    event.params["time_since_ad_closed"] = closedAt?.let {
                        if (it == -123L) 0L else now - it
                    }
                }
                event.params["fast_first_request"] = placementRequestResult.mediationRequest.isFastFirstRequest
                // On a fill, the ecpm and fallback fields are added only when the result carries a
                // fallback attempt.
                placementRequestResult.fallbackAttempt?.let { attempt ->
                    event.params["ecpm"] = AnalyticsReporter.extractPricingValue(placementRequestResult.networkResult)
                    event.params["fallback"] = attempt.isFallback
                    event.params["fallback_name"] = attempt.name
                    event.params["fallback_reason"] = attempt.reason?.value
                }
                analyticsReporter.blockingEventSender.send(event, false)
            } else {
                val now = System.currentTimeMillis()
                val latency = now - placementRequestResult.mediationRequest.timeStartedAt
                val event = with(analyticsReporter) {
                    eventFactory.create(AnalyticsEvent2.AD_REQUEST_NO_FILL)
                        .applyAutoRequestState(placementRequestResult.adType, placementRequestResult.placementId)
                }
                with(AnalyticsReporter) { event.fillResultInfo(placementRequestResult) }
                event.privacyParams = analyticsReporter.privacyParamsFactory.create()
                event.params["latency"] = latency
                event.params["tta"] = placementRequestResult.adUnit.format.get("tta", 60)
                if (placementRequestResult.adType != Constants.AdType.BANNER) {
                    val closedAt = analyticsReporter.fullscreenAdCloseTimestampTracker.closeTimestamps
                        .remove(placementRequestResult.placementId)
                    event.params["time_since_ad_closed"] = closedAt?.let {
                        if (it == -123L) 0L else now - it
                    }
                }
                event.params["fast_first_request"] = placementRequestResult.mediationRequest.isFastFirstRequest
                // On a no-fill, the pending next attempt stands in when there was no fallback
                // attempt. This means a planned exchange attempt is still reported, and fallback
                // is false when neither exists.
                val attempt = placementRequestResult.fallbackAttempt ?: placementRequestResult.nextFallbackAttempt
                event.params["fallback"] = attempt?.isFallback ?: false
                event.params["fallback_name"] = attempt?.name
                event.params["fallback_reason"] = attempt?.reason?.value
                analyticsReporter.blockingEventSender.send(event, false)
            }

            Logger.debug {
                describePlacementRequestResult(placementRequestResult)
            }
        }
    }

    /**
     * Requests the placement: runs the waterfall audit, the non traditional networks
     * and the auction, or returns an empty result right away when the request is not allowed.
     */
    fun requestPlacement(
        onRequestStarted: Transformer<Int, Void?>,
        requestedAdType: Constants.AdType,
        placementsHandler: PlacementsHandler
    ): SettableFuture<PlacementRequestResult> {
        // This future is the one returned to the caller, except on the cooldown path. A blocked
        // request completes it at once, and otherwise completePlacementRequest completes it
        // through propagation.
        val requestValueFuture = SettableFuture.create<PlacementRequestResult>()
        val startTime = System.currentTimeMillis()

        // The tracking listener is attached before any work starts, so every completion of this
        // future is reported. A reused earlier future returned on the cooldown path does not get
        // this listener.
        requestValueFuture.addListener(SettableFuture.Listener<PlacementRequestResult> { result, exception ->
            trackRequestResult(result, exception)
        }, executorService)

        val adType = placement.adType
        // The checks run in this order, and the first one that fails logs its reason and blocks
        // the request. The order is: the dummy placement, placement capping, a mismatch between
        // the placement and requested ad type, an empty ad unit, then any capped rule of the ad
        // unit.
        val isAllowed = when {
            placement == Placement.DUMMY_PLACEMENT -> {
                Logger.debug("PlacementRequest - The requested placement does not exist")
                false
            }
            placement.isCapped(impressionsStore) -> {
                Logger.debug(
                    "PlacementRequest - Ad fetch not allowed for placement: \"${placement.name}\" - id: \"${placement.id}\""
                )
                false
            }
            requestedAdType != adType -> {
                Logger.debug(
                    "PlacementRequest - The placement type \"$adType\" does not match the requested ad type \"$requestedAdType\""
                )
                false
            }
            adUnit == AdUnit.EMPTY -> {
                Logger.debug("PlacementRequest - There are no ad units configured within the requested placement")
                false
            }
            adUnit.cappingRules.any { it.test(adUnit.priority, impressionsStore) } -> {
                Logger.debug("PlacementRequest - Ad fetch not allowed for ad unit: \"${adUnit.name}\"")
                false
            }
            else -> true
        }

        if (isAllowed) {
            val placementAdType = placement.adType
            val placementId = placement.id

            // return a previous request that has a fill while its cooldown period is still valid
            if (placementAdType != Constants.AdType.BANNER && !mediationRequest.isTestSuiteRequest) {
                // Only non-banner, non-test-suite requests may reuse an earlier result. The stored
                // future is returned only when it is already done, its value has a fill, and that
                // fill is still in cooldown. An unfinished future or one whose get throws is never
                // reused.
                val auditResultFuture = placementsHandler.getAuditResultFuture(placementId, placementAdType)?.takeIf {
                    val previousResult = if (it.isDone) {
                        try {
                            it.get()
                        } catch (exception: Exception) {
                            Logger.debug("Error getting the result - $exception")
                            null
                        }
                    } else {
                        null
                    }

                    if (previousResult != null && previousResult.hasFill) {
                        Logger.debug(
                            String.format(
                                Locale.ENGLISH,
                                "Placement %d for ad type %s has been requested before and has a fill.\n" +
                                        "|Checking for cooldown period...",
                                placementId,
                                placementAdType
                            )
                        )

                        // While the cooldown holds, a FILL_COOLDOWN event records the age of the
                        // reused fill. For example, a fill requested at 5000 and reused at 65000
                        // has an age of 60000. The event also records the configured
                        // fill_cooldown_time, defaulting to 120.
                        if (previousResult.isInCooldown(System.currentTimeMillis())) {
                            Logger.debug("Cooldown period is still valid - returning existing fill.")
                            val age = System.currentTimeMillis() - previousResult.requestTime
                            val event = with(analyticsReporter) {
                                eventFactory.create(AnalyticsEvent2.FILL_COOLDOWN)
                                    .applyAutoRequestState(previousResult.adType, previousResult.placementId)
                            }
                            with(AnalyticsReporter) { event.fillResultInfo(previousResult) }
                            event.params["age"] = age
                            event.params["fill_cooldown_time"] =
                                previousResult.adUnit.format.get("fill_cooldown_time", 120).toLong()
                            event.privacyParams = analyticsReporter.privacyParamsFactory.create()
                            analyticsReporter.blockingEventSender.send(event, false)
                            true
                        } else {
                            Logger.debug("Cooldown period has expired - proceeding with the request.")
                            // When the cooldown has expired, the placement's stored close time is
                            // dropped before the new request runs.
                            fullscreenAdCloseTimestampTracker.closeTimestamps.remove(placementId)
                            false
                        }
                    } else {
                        false
                    }
                }

                // Returning here skips everything below it. The exchange fallback is not
                // destroyed, onRequestStarted is not called, and no networks are requested.
                if (auditResultFuture != null) {
                    return auditResultFuture
                }
            }

            // The exchange fallback adapter is destroyed only on paths that go on to a new
            // request, after the reuse check has failed.
            exchangeFallback.destroy()

            // The callback receives the placement id before any network, audit or auction work
            // starts.
            onRequestStarted.apply(placementId)

            // Programmatic models whose adapter from the pool is a ProgrammaticNetworkAdapter go
            // to PROGRAMMATIC, and the rest go to UNSUPPORTED_PROGRAMMATIC, which nothing below
            // reads. Network type 4 goes to NON_TRADITIONAL and everything else to TRADITIONAL. A
            // missing group is read as an empty list.
            val adUnitNetworksByType = adUnit.networkModels.groupBy {
                when {
                    it.isProgrammatic() -> {
                        val programmaticAdapter = adapterPool.getNetworkAdapter(it.name, false)

                        if (programmaticAdapter is ProgrammaticNetworkAdapter) {
                            NetworkGroup.PROGRAMMATIC
                        } else {
                            Logger.debug("Programmatic implementation for \"${it.name}\" missing - filtering it from the programmatic bucket...")
                            NetworkGroup.UNSUPPORTED_PROGRAMMATIC
                        }
                    }
                    it.instanceType == 4 -> NetworkGroup.NON_TRADITIONAL
                    else -> NetworkGroup.TRADITIONAL
                }
            }

            val waterfall = WaterfallMediation(
                WaterfallMediation.Builder(
                    placement,
                    adapterPool,
                    impressionsStore,
                    screenUtils,
                    adUnitNetworksByType[NetworkGroup.TRADITIONAL] ?: emptyList(),
                    analyticsReporter,
                    fetchResultFactory
                ).apply {
                    // tta is configured in seconds and converted to milliseconds, so the default
                    // of 60 gives 60000.
                    this.auditTimeout = adUnit.format.get("tta", 60) * 1000
                    this.mediationRequest = this@PlacementRequest.mediationRequest
                    this.clock = clockHelper
                }
            )

            val nonTraditional = NonTraditionalNetworksRequest(
                mediationRequest,
                placement,
                adUnitNetworksByType[NetworkGroup.NON_TRADITIONAL] ?: emptyList(),
                adapterPool,
                impressionsStore,
                screenUtils,
                fetchResultFactory,
                analyticsReporter,
                clockHelper,
                executorService
            )

            Logger.debug {
                describeWaterfall(
                    waterfall = waterfall,
                    networksGroupedByType = adUnitNetworksByType
                )
            }

            // Non-traditional networks are requested before the audit starts. buildWaterfallAudit
            // later gathers whatever they have produced by the time the audit ends.
            nonTraditional.requestNetworks()

            // The audit is started before the listener below is attached. A fast-first request
            // completes the audit future at once with an empty list.
            startWaterfallAudit(waterfall)

            // the auction runs once the waterfall audit is finished
            waterfall.resultFuture.addListener(SettableFuture.Listener<List<NetworkResult>> { networkResults, throwable ->
                runAuction(
                    nonTraditional,
                    startTime,
                    adUnitNetworksByType,
                    requestValueFuture,
                    networkResults,
                    throwable
                )
            }, executorService)
        } else {
            // no auctions happen - just return immediately
            requestValueFuture.set(
                PlacementRequestOutcome(
                    placement,
                    adUnit,
                    mediationRequest,
                    startTime,
                    System.currentTimeMillis()
                )
            )
        }

        return requestValueFuture
    }

    /**
     * This sends the audit started or skipped event and then either requests the first traditional
     * network or finishes an empty audit. It is this method that eventually completes
     * waterfallAuditFuture, which in turn triggers runAuction.
     */
    private fun startWaterfallAudit(waterfall: WaterfallMediation) {
        val waterfallRequest = waterfall.mediationRequest
        val waterfallAnalytics = waterfall.analytics
        // A fast-first request skips the audit. It sends WATERFALL_AUDIT_SKIPPED and completes the
        // audit with no results, so the auction runs with only the non-traditional results.
        if (waterfallRequest.isFastFirstRequest) {
            val adUnitId = waterfall.placement.defaultAdUnit.priority
            val event = with(waterfallAnalytics) {
                eventFactory.create(AnalyticsEvent2.WATERFALL_AUDIT_SKIPPED)
                    .applyAutoRequestState(waterfallRequest.adType, waterfallRequest.placementId)
            }
            event.requestInfo = AnalyticsReporter.buildRequestInfo(waterfallRequest)
            event.adInstance = AdUnitParams(adUnitId)
            event.privacyParams = waterfallAnalytics.privacyParamsFactory.create()
            waterfallAnalytics.blockingEventSender.send(event, false)
            waterfall.resultFuture.set(ArrayList(0))
        } else {
            val adUnitId = waterfall.placement.defaultAdUnit.priority
            val event = with(waterfallAnalytics) {
                eventFactory.create(AnalyticsEvent2.WATERFALL_AUDIT_STARTED)
                    .applyAutoRequestState(waterfallRequest.adType, waterfallRequest.placementId)
            }
            event.requestInfo = AnalyticsReporter.buildRequestInfo(waterfallRequest)
            event.adInstance = AdUnitParams(adUnitId)
            event.privacyParams = waterfallAnalytics.privacyParamsFactory.create()
            waterfallAnalytics.blockingEventSender.send(event, false)

            // Event bus code 20 is posted on the main-thread handler with the placement id, and
            // only when something is registered for it.
            if (EventBus.hasReceivers(20)) {
                val eventBusMainThread: Handler = EventBus.eventBusMainThread
                val message: Message = eventBusMainThread.obtainMessage(20)
                message.obj = waterfall.placement.id
                eventBusMainThread.sendMessage(message)
            }

            // With at least one traditional network, the audit is marked started and the first
            // network is requested, and the rest of the iterator is left to WaterfallMediation.
            // With none, the audit finishes at once and NO_FILL is posted under code 17 with the
            // placement id in arg1.
            if (waterfall.entryIterator.hasNext()) {
                waterfall.scheduleAuditTimeout()
                waterfall.startEntryFetch(waterfall.entryIterator.next(), false)
            } else {
                waterfall.publishResults()
                val status = WaterfallMediation.AuctionResult.NO_FILL
                if (EventBus.hasReceivers(17)) {
                    val eventBusMainThread: Handler = EventBus.eventBusMainThread
                    val message: Message = eventBusMainThread.obtainMessage(17)
                    message.arg1 = waterfall.placement.id
                    message.obj = status
                    eventBusMainThread.sendMessage(message)
                }
            }
        }
    }

    private fun runAuction(
        nonTraditional: NonTraditionalNetworksRequest,
        startTime: Long,
        adUnitNetworksByType: Map<NetworkGroup, List<NetworkModel>>,
        requestValueFuture: SettableFuture<PlacementRequestResult>,
        networkResult: List<NetworkResult>?,
        resultThrowable: Throwable?
    ) {
        val auditResult = buildWaterfallAudit(
            nonTraditional,
            networkResult,
            startTime,
            resultThrowable
        )

        val programmaticNetworks = adUnitNetworksByType[NetworkGroup.PROGRAMMATIC]

        // An empty display name means no auction request is made. The NoUrlAuctionResponse has
        // equal start and end times, and handleAuctionResponse turns it into an Unexpected error.
        val auctionFuture: SettableFuture<TimeRange> = if (adUnit.displayName.isEmpty()) {
            Logger.debug("PlacementRequest - Cannot run auction - returning mediation result right away")
            val timestamp = System.currentTimeMillis()
            SettableFuture.create<TimeRange>().apply {
                set(NoUrlAuctionResponse(timestamp, timestamp))
            }
        } else {
            // A new AuctionRequest is built for every request, with the programmatic networks or an
            // empty list. performAuction receives the display name, an auction_request_timeout
            // defaulting to 5, the audit result, the disable_marketplace flag and the privacy and
            // tracking helpers.
            val auctionAgent = AuctionRequest(
                mediationRequest,
                programmaticNetworks ?: listOf(),
                placement,
                adUnit,
                mediationConfig.exchangeData,
                adapterPool,
                executorService,
                clockHelper,
                idUtils,
                analyticsReporter,
                false,
                false,
                null,
                SettableFuture.create()
            )
            Logger.debug(
                "PlacementRequest - AuctionAgent ($auctionAgent)  created for placement - ${placement.name}(id: ${placement.id})"
            )
            val adTypeConfig = getAdTypeConfiguration(placement.adType, mediationConfig.sdkConfiguration)
            val advertisingIdStatus = ServiceLocator.instance.getPrivacyHandler()
            auctionAgent.startAuction(
                adUnit.displayName,
                adUnit.format.get("auction_request_timeout", 5),
                auditResult,
                adTypeConfig.get("disable_marketplace", false),
                userSessionTracker,
                trackingIDsUtils,
                privacyStore,
                advertisingIdStatus.isAdvertisingIdDisabled()
            )
        }

        // The audit result built above is passed along, so completePlacementRequest and fallback
        // resolution use the same audit that went into the auction.
        auctionFuture.addListener(SettableFuture.Listener<TimeRange> { auctionResult, throwable ->
            handleAuctionResponse(auditResult, startTime, requestValueFuture, auctionResult, throwable)
        }, executorService)
    }

    /**
     * This merges the waterfall results with the non-traditional ones, sorts them highest CPM
     * first, and takes the first successful one as the winner. It is public so it can be called
     * directly.
     */
    fun buildWaterfallAudit(
        nonTraditionalNetworksRequest: NonTraditionalNetworksRequest,
        results: List<NetworkResult>?,
        auditStarted: Long,
        e: Throwable?
    ): WaterfallAuditResult {
        // The audit finish time is taken before the late non-traditional results are collected, so
        // that collection time is not counted.
        val auditFinished = System.currentTimeMillis()

        // collect the non traditional results that were still pending, only once
        if (nonTraditionalNetworksRequest.cancelled.compareAndSet(false, true)) {
            // compareAndSet lets only the first caller collect pending results. It also leaves the
            // request marked cancelled, so a second call merges only what pendingResults already
            // holds.
            val mergedNonTraditionalResults = nonTraditionalNetworksRequest.pendingResults
            val nrRequests = nonTraditionalNetworksRequest.adRequestsByModel
            val lateList = mutableListOf<NetworkResult>()

            nrRequests.entries.map {
                val (networkModel, adRequest) = it

                // The adapter is looked up while holding the pool's lock. A model whose adapter is
                // missing contributes no result.
                val adapter = synchronized(nonTraditionalNetworksRequest.adapterPool) {
                    nonTraditionalNetworksRequest.adapterPool.getNetworkAdapter(networkModel.name, true)
                } as BiddableNetworkAdapter?

                val extractedNetworkResult = adapter?.let { nonTraditionalAdapter ->
                    val fetchApiCalled = System.currentTimeMillis()
                    Logger.debug("NonTraditionalNetworksRequest - checking fetch result for ${networkModel.name} instance id ${networkModel.instanceId}")

                    // a result that is not available yet counts as a timeout
                    var fetchResult = FetchResult(System.currentTimeMillis(), FetchFailure.TIMEOUT)
                    // A fetch that is still running counts as a TIMEOUT failure. If get throws,
                    // the result also stays a timeout.
                    val future = adRequest.fetchResultFuture
                    if (future.isDone) {
                        try {
                            fetchResult = future.get() ?: fetchResult
                        } catch (exception: Exception) {
                            Logger.debug("NonTraditionalNetworksRequest - error when getting the fetch result - $exception")
                        }
                    }

                    // this is for analytics purposes
                    if (fetchResult.fetchFailure?.errorType == RequestFailure.TIMEOUT) {
                        // The fetch time is measured from when the ad request was made to when its
                        // result was checked. For example, a request made at 2000 and checked at
                        // 2600 gives 600.
                        val networkFetchTime = fetchApiCalled - adRequest.timestamp
                        nonTraditionalNetworksRequest.analyticsReporter.onTpnFetchTimeout(
                            nonTraditionalNetworksRequest.mediationRequest,
                            networkModel,
                            networkFetchTime,
                            adRequest.enabled
                        )
                    }

                    // A missing predicted eCPM or pricing value becomes 0.0, which puts that
                    // result last after sorting by CPM.
                    val networkCpm =
                        nonTraditionalAdapter.getEstimatedPrice(
                            networkModel.adType,
                            networkModel.instanceId
                        ) ?: 0.0

                    val networkPrice =
                        nonTraditionalAdapter.getBidFloor(
                            networkModel.adType,
                            networkModel.instanceId
                        ) ?: 0.0

                    // A status is posted only when toInstanceStatus gives one for this fetch
                    // result.
                    fetchResult.toDisplayResult()?.let {
                        NonTraditionalNetworksRequest.postInstanceStatus(networkModel, it, networkPrice)
                    }

                    // Both the predicted_ecpm and ecpm_override extras are set to the same
                    // predicted CPM that was used as the result's cpm.
                    NetworkResult.Builder(
                        fetchResult,
                        networkModel,
                        nonTraditionalAdapter,
                        nonTraditionalNetworksRequest.mediationRequest.requestId
                    )
                        .setPricingValue(networkPrice)
                        .setCpm(networkCpm)
                        .setExtraInstanceData(
                            mapOf(
                                "predicted_ecpm" to networkCpm,
                                "ecpm_override" to networkCpm
                            )
                        )
                        .setDemandSource(nonTraditionalAdapter.marketingName)
                        .build()
                }

                extractedNetworkResult
            }.filterNotNull().let {
                // These late results are added to pendingResults, which is the same list read
                // below when the final results are merged.
                lateList.addAll(it)
            }

            // this one will now contain all the results to be added to the audit result
            mergedNonTraditionalResults.addAll(
                lateList
            )
        }

        // Waterfall results come first and non-traditional results follow, and a null waterfall
        // list counts as empty. CpmComparator then orders everything highest CPM first.
        val sortedAndMergedNetworkResults = nonTraditionalNetworksRequest.pendingResults.let {
            // join the results - both old and new
            (results ?: listOf()) + it
        }.sortedWith(CpmComparator())

        // The winner is the first success in CPM order. For example, with CPMs of 3.0 failed, 2.0
        // succeeded and 1.0 succeeded, the winner is 2.0.
        val winner = sortedAndMergedNetworkResults.find { it.fetchResult.isSuccess }

        val auditResult = WaterfallAuditResult(
            placement,
            adUnit,
            mediationRequest,
            winner,
            auditStarted,
            auditFinished,
            sortedAndMergedNetworkResults
        )

        // A null list means the waterfall future failed. The error is logged, but an audit result
        // is still returned so that the auction can run.
        if (results == null) {
            Logger.error("PlacementRequest - Error while evaluating the networks within the waterfall", e)
        }

        Logger.debug {
            describeWaterfallAudit(auditResult)
        }

        return auditResult
    }


    ///region pretty printing of Waterfall results

    private fun describeWaterfallAudit(waterfallAuditResult: WaterfallAuditResult) =
        with(waterfallAuditResult) {
            // The heading names the placement. The body holds the request tree followed by one
            // tree entry per network result.
            val head =
                "Requested placement - ${placement.name} (id: ${placement.id}) with ad type - ${placement.adType}"

            // An empty result list is shown as a single "None" entry under the same heading.
            val networkResultsStrings = networkResults.takeIf {
                it.isNotEmpty()
            }?.let {
                TreeNode(
                    "Waterfall results",
                    it.map { result ->
                        describeNetworkResult(result)
                    }
                ).toTreeString()
            }

            // display none
            val content = networkResultsStrings ?: TreeNode(
                "Waterfall results",
                listOf(
                    TreeNode("None", emptyList())
                )
            ).toTreeString()

            // Pieces are joined with "\n|" so that trimMargin strips each line up to its margin
            // before the text is boxed.
            val fullString =
                (describeRequest(mediationRequest).toTreeString() + "\n|" + "\n|" + content).trimMargin()

            "\n\n" + buildBox(head, fullString)
        }

    /**
     * This builds the debug box for a new request. It lists the traditional networks with their
     * current fetch state, the non-traditional and programmatic groups, and the ad unit's display
     * name, or "No URL found" for the empty ad unit.
     */
    private fun describeWaterfall(
        waterfall: WaterfallMediation,
        networksGroupedByType: Map<NetworkGroup, List<NetworkModel>>
    ): String {
        val nonTraditional = NetworkDebugFormatter.describeNetworks(
            "Non traditional Networks",
            networksGroupedByType[NetworkGroup.NON_TRADITIONAL],
            false
        )
        val programmatic = NetworkDebugFormatter.describeNetworks(
            "Programmatic Networks",
            networksGroupedByType[NetworkGroup.PROGRAMMATIC],
            true
        )

        val traditionalNetworks = waterfall.entries

        val content = "${describeRequest(waterfall.mediationRequest).toTreeString()}\n|" + "\n|" +
                TreeNode(
                    "Waterfall Mediation Networks",
                    if (traditionalNetworks.isEmpty()) {
                        listOf(TreeNode("None", emptyList()))
                    } else {
                        traditionalNetworks.map {
                            TreeNode(
                                "Network name: ${it.networkModel.name}",
                                mutableListOf(
                                    TreeNode("instance id: ${it.networkModel.instanceId}", emptyList()),
                                    TreeNode("pricing value: ${it.networkModel.pricingValue}", emptyList()),
                                )
                                    .apply {
                                        val failure = it.currentResult.fetchFailure
                                        // A fetch result line is added for a fill or for any
                                        // failure other than NOT_YET_REQUESTED. A network that has
                                        // not been requested yet shows no result line.
                                        if (
                                            it.currentResult.isSuccess ||
                                                failure?.errorType != RequestFailure.NOT_YET_REQUESTED
                                        ) {
                                            val fetchResult = if (it.currentResult.isSuccess) {
                                                "Fill"
                                            } else {
                                                "${it.currentResult.fetchFailure}"
                                            }

                                            add(TreeNode("fetch result: $fetchResult", emptyList()))
                                        }
                                    }
                            )
                        }
                    }
                ).toTreeString() +
                "\n|" + nonTraditional +
                "\n|" + programmatic + "\n|" + "\n|" +
                "Acme Exchange URL:\n" +
                "\t${if (adUnit != AdUnit.EMPTY) adUnit.displayName else "No URL found"}"

        // The heading is the same one used by the audit description, so both boxes for a request
        // can be matched in the log.
        val head = "Requested placement - ${placement.name} (id: ${placement.id}) with ad type - ${placement.adType}"
        return " \n".plus(
            buildBox(head, content.trimMargin())
        )
    }

    /**
     * This builds the debug box for a finished request. It shows the load strategy, the total
     * time, the winner with its source or a no-fill line, the detailed timings and the display
     * name.
     */
    private fun describePlacementRequestResult(result: PlacementRequestResult) =
        with(result) {
            val head = with(placement) {
                "Requested placement - ${name} (id: ${id}) with ad type - ${adType}"
            }

            val fill = networkResult?.let { winner ->
                TreeNode(
                    "Winner",
                    listOf(
                        describeNetworkResult(winner),
                        TreeNode(
                            "Source - ${fallbackAttempt?.name}",
                            emptyList()
                        )
                    )
                ).toTreeString() ?: "No fill for this request"
            } ?: "No fill for this request"

            val url = "Acme Exchange URL:\n" +
                    "\t${if (adUnit != AdUnit.EMPTY) adUnit.displayName else "No URL found"}"

            // Only the timings that exist are listed: the waterfall range, the auction request
            // range and the exchange fallback's range.
            val entries = listOfNotNull(
                waterfallAuditResult?.let {
                    describeTimeRange("Waterfall times", it.timestampMillis, it.finishedAtMillis)
                },
                auctionRequestTimes?.let {
                    describeTimeRange("Auction request times", it.startTime, it.endTime)
                },
                exchangeFallback?.adData?.let {
                    describeTimeRange("Fallback auction request times", it.startTime, it.endTime)
                }
            )

            val mode = TreeNode(
                "Fallback mode",
                listOf(
                    TreeNode(adUnit.loadStrategy.name, emptyList())
                )
            )

            val times = TreeNode("Detailed timings", entries).toTreeString()
            // The total time runs from the result's fetchTime to its requestTime, in that order.
            val totalTime = describeTimeRange("Total Request time", fetchTime, requestTime).toTreeString()

            val body =
                describeRequest(mediationRequest).toTreeString() + "\n|" +
                        mode.toTreeString() + "\n|" + totalTime + "\n|" + fill + "\n|" +
                        "\n|" + times + "\n|" + "\n|" +
                        url

            "\n\n".plus(buildBox(head, body.trimMargin()))
        }

}
