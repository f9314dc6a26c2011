/*
 * Coordinates showing one placement's ad, starting with the request winner and falling back to a
 * waterfall or exchange result when the winner fails to show. At construction it fixes two
 * fallback orders: one ranked by price and one keyed to the winner type. showNetworkAd starts the
 * adapter show, and awaitDisplayResult watches the returned display for an activity start, a first
 * display event or a timeout. Those signals either wire the network display into the placement's
 * own BillableAdDisplay through attachDisplayListeners, or run tryFallbackModes. Fallbacks replace
 * the shared fallbackResult, fallbackTiming and currentShowSource before their callbacks run.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.ShowOptions
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.UUID
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the request result, a display timeout, a clock helper, the executor that runs every
 * listener and fallback step, and optional show options.
 */
class PlacementShow(
    val placementRequestResult: PlacementRequestResult,
    val timeoutMillis: Long,
    private val clockHelper: Utils.ClockHelper,
    private val executorService: ScheduledThreadPoolExecutor,
    internal val showOptions: ShowOptions?
) {

    /**
     * Placement-level display that callers observe; its futures and streams are fed from the
     * network display only once attachDisplayListeners has run.
     */
    private val billableAdDisplay = BillableAdDisplay()
    val adDisplay: AdDisplay get() = billableAdDisplay

    /**
     * Starts at -1 and is set to the wall-clock time when a display reports success, either from
     * the network display or from the piped placement display.
     */
    var showSuccessTimestamp: Long by ThresholdProperty(-1L, this)
        private set
    val placementId: Int get() = placementRequestResult.placementId
    val adType: Constants.AdType get() = placementRequestResult.adType
    /**
     * Price-ranked order that a PRICE mode resolves to; it only ever holds WATERFALL and EXCHANGE.
     */
    private val fallbackModes: List<FallbackMode>
    /**
     * Order tried when the request winner fails to show, chosen from the winner type; an unlisted
     * winner type gives an empty list, so no fallback is tried.
     */
    private val showFallbackModes: List<FallbackMode>
    val fallbackNetworkModel: NetworkModel?
        get() = fallbackResult?.networkModel
    /**
     * Stays REQUEST_WINNER until a waterfall or exchange fallback succeeds and replaces it.
     */
    var currentShowSource: ShowSource = ShowSource.REQUEST_WINNER
        private set
    /**
     * The kind of source the request winner came from; a result without a fill source (as the
     * Test Suite's direct show) has NONE, so no fallback is tried for it.
     */
    val winnerType: FallbackMode get() = placementRequestResult.fallbackAttempt?.winnerType ?: FallbackMode.NONE
    /**
     * Seeded from the request result and overwritten by a successful fallback, so
     * fallbackNetworkModel follows whichever result is current.
     */
    var fallbackResult: NetworkResult? = placementRequestResult.networkResult
        private set
    /**
     * Timing or auction data for the current result: it starts from the request and a fallback
     * replaces it with its own data or a timestamp.
     */
    var fallbackTiming: AuctionData = placementRequestResult.auctionData
        private set

    /**
     * Guards attachDisplayListeners, which can be reached from the banner path, the activity
     * listener and the first-event listener.
     */
    private val displayAttached = AtomicBoolean(false)

    init {
        val showProcessId = UUID.randomUUID().toString()

        // Example: an exchange price of 2.5 against a waterfall winner priced 2.0 gives a delta of
        // 0.5, which is at least 0, so EXCHANGE comes first. A missing winner price counts as 0.0,
        // so any non-negative exchange price leads. With no exchange price, only WATERFALL is
        // used.
        fallbackModes = placementRequestResult.exchangeFallback?.price?.let {
            val exchangeFallBidRate = it.toDouble()
            val requestWinnerPrice = placementRequestResult.waterfallAuditResult?.winner?.pricingValue ?: 0.0
            val fallbackPriceDeltaWithRequestWinner = exchangeFallBidRate - requestWinnerPrice

            if (fallbackPriceDeltaWithRequestWinner >= 0) {
                listOf(FallbackMode.EXCHANGE, FallbackMode.WATERFALL)
            } else {
                listOf(FallbackMode.WATERFALL, FallbackMode.EXCHANGE)
            }
        } ?: listOf(FallbackMode.WATERFALL)

        showFallbackModes = when (this.winnerType) {
            FallbackMode.WATERFALL -> listOf(FallbackMode.WATERFALL, FallbackMode.EXCHANGE)
            FallbackMode.EXCHANGE -> listOf(FallbackMode.EXCHANGE, FallbackMode.WATERFALL)
            // PRICE defers the choice: tryFallbackModes swaps it for the price-ranked
            // fallbackModes.
            FallbackMode.PRICE -> listOf(FallbackMode.PRICE)
            else -> listOf()
        }
    }

    /**
     * Starts the show on the result's adapter and returns the adapter's display handle, which
     * awaitDisplayResult and attachDisplayListeners then consume.
     */
    fun showNetworkAd(
        networkResult: NetworkResult,
        onWillShow: () -> Unit
    ): AdDisplay {
        // A result without a started adapter cannot be shown, so this fails before onWillShow
        // fires.
        val networkAdapter = networkResult.networkAdapter ?: run {
            throw IllegalStateException("PlacementShow - attempting to show an ad on a network that was not started successfully")
        }

        // Runs before the adapter's show call, so the caller is notified before any display
        // callbacks can arrive.
        onWillShow()

        Logger.info("Winner - Network: ${networkAdapter.marketingName}")
        Logger.info("PlacementShow - calling network show on adapter: ${networkAdapter.marketingName}")

        // The adapter receives this PlacementShow along with the model's ad type and instance id.
        return networkAdapter.show(networkResult.networkModel.adType, networkResult.networkModel.instanceId, this)
    }

    /**
     * Links every network display future and stream to the placement display on the executor. Only
     * the first call does anything, because the compare-and-set flips displayAttached once.
     */
    fun attachDisplayListeners(networkAdDisplay: AdDisplay) {
        if (displayAttached.compareAndSet(false, true)) {
            // Copied before piping so the placement display reports the same billable-impression
            // support as the network display.
            billableAdDisplay.billableImpressionSupported =
                networkAdDisplay.supportsBillableImpressionCallback()

            FutureUtils.chain(
                networkAdDisplay.adDisplayedListener,
                adDisplay.adDisplayedListener,
                executorService
            )
            EventStream.bind(
                networkAdDisplay.displayEventStream,
                adDisplay.displayEventStream,
                executorService
            )
            EventStream.bind(
                networkAdDisplay.clickEventStream,
                adDisplay.clickEventStream,
                executorService
            )
            FutureUtils.chain(
                networkAdDisplay.closeListener,
                adDisplay.closeListener,
                executorService
            )
            FutureUtils.chain(
                networkAdDisplay.rewardListener,
                adDisplay.rewardListener,
                executorService
            )
            FutureUtils.chain(
                networkAdDisplay.reportAdMetadataListener,
                adDisplay.reportAdMetadataListener,
                executorService
            )
            FutureUtils.chain(
                networkAdDisplay.billableImpressionListener,
                adDisplay.billableImpressionListener,
                executorService
            )
            // A displayed result of false or null closes the placement display with false, so
            // observers of closeListener are not left waiting.
            adDisplay.adDisplayedListener.addListener(
                { showed, _ ->
                    if (showed == true) {
                        showSuccessTimestamp = System.currentTimeMillis()
                    } else {
                        adDisplay.closeListener.set(false)
                    }
                },
                executorService
            )
        }
    }

    /**
     * Banners attach at once. Other ad types wait for the network display's activity start or
     * first display event, within timeoutSeconds, before attaching or falling back.
     */
    fun awaitDisplayResult(
        networkDisplay: AdDisplay,
        timeoutSeconds: Int,
        mediationRequest: MediationRequest,
        showSource: ShowSource,
        onWillShow: () -> Unit,
        onFailToShow: (PlacementShow, DisplayResult) -> Unit,
        onFallbackAttempt: (NetworkModel, AuctionData, ShowSource) -> Unit
    ) {
        // banners attach the listeners immediately
        if (placementRequestResult.adType == Constants.AdType.BANNER) {
            attachDisplayListeners(networkDisplay)
        } else {
            // Races the first display event against the activity start and bounds the race with
            // timeoutSeconds.
            FutureUtils.withTimeout(
                FutureUtils.firstOf(
                    listOf(
                        networkDisplay.displayEventStream.firstEventFuture,
                        networkDisplay.activityStarted
                    ),
                    executorService
                ),
                executorService,
                timeoutSeconds.toLong(),
                TimeUnit.SECONDS
            ).addListener(
                object : SettableFuture.Listener<Any?> {
                    override fun onComplete(value: Any?, error: Throwable?) {
                        // Only a timeout error pushes a DisplayResult built from timeoutSeconds
                        // into the display stream. Any other completion, including a normal one,
                        // just logs that the timeout was cancelled.
                        error?.takeIf { FutureUtils.isTimeout(it) } ?.let {
                            networkDisplay.displayEventStream.sendEvent(
                                DisplayResult(timeoutSeconds)
                            )
                        } ?: run {
                            Logger.debug("PlacementShow - Display timeout has been canceled")
                        }
                    }
                },
                executorService
            )

            // A null or blank activity name means no ad activity appeared.
            networkDisplay.activityStarted.addListener(
                object : SettableFuture.Listener<String?> {
                    override fun onComplete(activityName: String?, error: Throwable?) {
                        if (activityName.isNullOrBlank()) {
                            // Fallback runs only for the request winner, so a fallback that fails
                            // to show does not start a further chain of fallbacks.
                            if (showSource == ShowSource.REQUEST_WINNER) {
                                Logger.debug("PlacementShow - The placement request winner cannot be shown, trying to fallback...")
                                tryFallbackModes(
                                    showFallbackModes,
                                    mediationRequest,
                                    onFallbackAttempt,
                                    PlacementFallbackShowAction(
                                        this@PlacementShow,
                                        onWillShow,
                                        networkDisplay
                                    )
                                )
                            }
                        } else {
                            // A named activity counts as a real display, so listeners are
                            // attached.
                            attachDisplayListeners(networkDisplay)
                            Logger.debug("PlacementShow - Activity [$activityName] has been detected, canceling display timeout...")
                        }
                    }
                },
                executorService
            )

            // Any first event that is neither a success nor a TIMEOUT-typed error, including a
            // null value, is treated as a show failure.
            networkDisplay.displayEventStream.firstEventFuture.addListener(
                object : SettableFuture.Listener<DisplayResult> {
                    override fun onComplete(value: DisplayResult?, error: Throwable?) {
                        if (value?.isSuccess != true &&
                            value?.getError()?.errorType != DisplayResult.ErrorType.TIMEOUT) {
                            if (showSource == ShowSource.REQUEST_WINNER) {
                                // onFailToShow fires only when there is an actual failed result,
                                // not for a null value.
                                value?.takeIf { !it.isSuccess } ?.let {
                                    onFailToShow(this@PlacementShow, it)
                                }
                                Logger.debug("PlacementShow - The placement request winner cannot be shown, trying to fallback...")
                                tryFallbackModes(
                                    showFallbackModes,
                                    mediationRequest,
                                    onFallbackAttempt,
                                    PlacementFallbackShowAction(
                                        this@PlacementShow,
                                        onWillShow,
                                        networkDisplay
                                    )
                                )
                            }
                        } else {
                            // Success or a timeout result attaches listeners; a second attach call
                            // after the activity listener is a no-op.
                            attachDisplayListeners(networkDisplay)
                        }
                    }
                },
                executorService
            )

            // Records success time straight from the network display, independently of whether the
            // placement display has been attached yet.
            networkDisplay.adDisplayedListener.addListener(
                object : SettableFuture.Listener<Boolean?> {
                    override fun onComplete(showed: Boolean?, error: Throwable?) {
                        if (showed == true) {
                            showSuccessTimestamp = System.currentTimeMillis()
                        }
                    }
                },
                executorService
            )
        }
    }

    /**
     * Walks the given modes from the head, dropping one per rejected or unavailable mode. The walk
     * ends with onFallbackAvailable receiving a result, or null once the list is empty.
     */
    fun tryFallbackModes(
        fallbackModes: List<FallbackMode>,
        mediationRequest: MediationRequest,
        onFallbackAttempt: (NetworkModel, AuctionData, ShowSource) -> Unit,
        onFallbackAvailable: (NetworkResult?) -> Unit
    ) {
        // For banners the eligibility check is always false, so every mode is skipped and the walk
        // ends with null.
        fallbackModes.firstOrNull() ?.let { fallbackMode ->
            if (placementRequestResult.adType != Constants.AdType.BANNER &&
                when (fallbackMode) {
                    FallbackMode.WATERFALL -> {
                        // Waterfall needs the placement to allow mediation fallback and a
                        // successful waterfall fetch.
                        placementRequestResult.placement.canFallbackToMediation() &&
                        placementRequestResult.waterfallAuditResult?.winner
                            ?.fetchResult ?.isSuccess == true
                    }
                    FallbackMode.EXCHANGE -> {
                        // Exchange needs the placement to allow exchange fallback and an available
                        // exchange fallback.
                        placementRequestResult.placement.canFallbackToExchange() &&
                        placementRequestResult.exchangeFallback?.isAvailable == true
                    }
                    FallbackMode.PRICE -> {
                        // PRICE always passes, because it only redirects to fallbackModes below.
                        true
                    }
                    else -> {
                        false
                    }
                }
            ) {
                Logger.debug("PlacementShow - Fallback on show is possible, proceeding with fallback mode $fallbackMode...")
                when (fallbackMode) {
                    FallbackMode.WATERFALL -> {
                        Logger.debug("PlacementShow - Checking waterfall fallback")
                        val cancellableAttempt = placementRequestResult.fallbackAttempt
                        // A request winner that came from the waterfall is the waterfall result
                        // itself, which just failed to show, so the next mode is tried.
                        if (cancellableAttempt?.winnerType == FallbackMode.WATERFALL) {
                            Logger.debug("PlacementShow - Can't use a waterfall fallback when the request winner was ${cancellableAttempt.winnerType}")
                            tryFallbackModes(
                                fallbackModes.drop(1),
                                mediationRequest,
                                onFallbackAttempt,
                                onFallbackAvailable
                            )
                        } else {
                            // State is replaced before the callbacks run, so fallbackNetworkModel
                            // and the show source already describe the waterfall result when
                            // callers react.
                            val waterfallFallbackResult = placementRequestResult.waterfallAuditResult?.winner
                            waterfallFallbackResult ?.let {
                                currentShowSource = ShowSource.WATERFALL_FALLBACK
                                fallbackResult = it
                                // Waterfall results carry no auction data here, so the current
                                // time is used instead.
                                val timedResult = AuctionData.Fallback(System.currentTimeMillis())
                                fallbackTiming = timedResult
                                Logger.debug("PlacementShow - Waterfall fallback is available, proceeding...")
                                onFallbackAttempt(it.networkModel, timedResult, currentShowSource)
                                onFallbackAvailable(it)
                            } ?: run {
                                tryFallbackModes(
                                    fallbackModes.drop(1),
                                    mediationRequest,
                                    onFallbackAttempt,
                                    onFallbackAvailable
                                )
                            }
                        }
                    }
                    FallbackMode.EXCHANGE -> {
                        // With no exchange fallback object the next mode is tried at once.
                        // Otherwise the fetch runs on the executor, so the outcome arrives
                        // asynchronously.
                        placementRequestResult.exchangeFallback ?.let { exchangeFallback ->
                            executorService.execute {
                                Logger.debug("PlacementShow - Checking exchange fallback")
                                // The lambda reports the attempt before the fetched result is
                                // checked; a null result from fetch moves on to the next mode.
                                exchangeFallback.fetch(placementRequestResult.mediationRequest) { it: TimeRange ->
                                    Logger.debug("PlacementShow - Loading the exchange fallback fill")
                                    // Uses the fetched payload as auction data, or a timestamp
                                    // when there is none.
                                    val exchangeFallbackFill = it.payload ?: AuctionData.Fallback(System.currentTimeMillis())
                                    // Builds a placeholder marketplace model with instance id -1
                                    // and zeroed prices, except bidRate, which comes from the
                                    // payload's bid price or defaults to 0.0.
                                    onFallbackAttempt(
                                        NetworkModel(
                                            Network.FYBERMARKETPLACE.canonicalName,
                                            -1,
                                            placementRequestResult.adType,
                                            3,
                                            placementRequestResult.placementId,
                                            placementRequestResult.placement.name,
                                            listOf<Any>(),
                                            mapOf<String, Any>(),
                                            0.0,
                                            it.payload?.price ?: 0.0,
                                            0.0,
                                            0.0,
                                            NetworkModelMetadata.EMPTY,
                                            0
                                        ),
                                        exchangeFallbackFill,
                                        ShowSource.EXCHANGE_FALLBACK
                                    )
                                } ?. let {
                                    // Only a successful fetch becomes the current result; a failed
                                    // fetch moves on to the next mode.
                                    if (it.fetchResult.isSuccess) {
                                        currentShowSource = ShowSource.EXCHANGE_FALLBACK
                                        // Prefers the exchange ad data's auction data and falls
                                        // back to a timestamp.
                                        val auctionData = exchangeFallback.adData?.auctionData ?: AuctionData.Fallback(System.currentTimeMillis())
                                        fallbackResult = it
                                        fallbackTiming = auctionData
                                        Logger.debug("PlacementShow - Exchange fallback is available, proceeding...")
                                        onFallbackAvailable(it)
                                    } else {
                                        tryFallbackModes(
                                                fallbackModes.drop(1),
                                                mediationRequest,
                                                onFallbackAttempt,
                                                onFallbackAvailable
                                            )
                                    }
                                } ?: run {
                                    tryFallbackModes(
                                        fallbackModes.drop(1),
                                        mediationRequest,
                                        onFallbackAttempt,
                                        onFallbackAvailable
                                    )
                                }
                            }
                        } ?: tryFallbackModes(
                            fallbackModes.drop(1),
                            mediationRequest,
                            onFallbackAttempt,
                            onFallbackAvailable
                        )
                    }
                    // Restarts with the price-ranked list; since fallbackModes never contains
                    // PRICE, this redirect happens at most once.
                    FallbackMode.PRICE -> {
                        Logger.debug("PlacementShow - Comparing pricing for fallbacks")
                        tryFallbackModes(
                            this@PlacementShow.fallbackModes,
                            mediationRequest,
                            onFallbackAttempt,
                            onFallbackAvailable
                        )
                    }
                    else -> {
                        // Modes other than the three handled above end the walk with no result.
                        onFallbackAvailable(null)
                    }
                }
            } else {
                Logger.debug("PlacementShow - Fallback on show is disabled for $fallbackMode, proceeding with the next mode...")
                tryFallbackModes(
                    fallbackModes.drop(1),
                    mediationRequest,
                    onFallbackAttempt,
                    onFallbackAvailable
                )
            }
        } ?: run {
            // An exhausted or empty list reports null so the caller knows no fallback exists.
            Logger.debug("PlacementShow - Fallback on show is not available, not proceeding")
            onFallbackAvailable(null)
        }
    }

    /**
     * Reports billable-impression support as copied from the network display at attach time; it
     * reports false until then.
     */
    private class BillableAdDisplay : AdDisplay(AdDisplay.newBuilder()) {
        var billableImpressionSupported: Boolean = false

        override fun supportsBillableImpressionCallback(): Boolean {
            return billableImpressionSupported
        }
    }

    /**
     * Where the shown ad came from; each label is a short readable name for the source.
     */
    enum class ShowSource(
        val label: String
    ) {
        REQUEST_WINNER("request winner"),
        EXCHANGE_FALLBACK("exchange"),
        WATERFALL_FALLBACK("waterfall")
    }
}
