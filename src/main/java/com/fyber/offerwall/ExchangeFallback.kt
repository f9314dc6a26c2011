/*
 * Runs one fallback exchange auction for a placement and, if it yields a marketplace fill, loads
 * that result into a network result. destroy starts the auction and moves state from INITIALIZED
 * to REQUESTING. A callback on executorService then sets FILL or NO_FILL, and a fill can later
 * become EXPIRED when its expiration timer fires. fetch reads the stored auction result from
 * resultFuture and calls startFallbackFill, which moves state through LOADING to LOADED or
 * NOT_LOADED. Every change goes through the vetoable state property, so the order of steps is
 * enforced by each AdState's nextStates.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.getOrNull
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.internal.TrackingIDsUtils
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.internal.getAdTypeConfiguration
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.offerwall.AdNetworkAdapter.AdState
import com.fyber.offerwall.AdNetworkAdapter.AdState.EXPIRED
import com.fyber.offerwall.AdNetworkAdapter.AdState.FILL
import com.fyber.offerwall.AdNetworkAdapter.AdState.INITIALIZED
import com.fyber.offerwall.AdNetworkAdapter.AdState.LOADED
import com.fyber.offerwall.AdNetworkAdapter.AdState.LOADING
import com.fyber.offerwall.AdNetworkAdapter.AdState.NOT_LOADED
import com.fyber.offerwall.AdNetworkAdapter.AdState.NO_FILL
import com.fyber.offerwall.AdNetworkAdapter.AdState.REQUESTING
import com.fyber.offerwall.AdNetworkAdapter.AdStateListener
import com.fyber.offerwall.ExpirableObjectWrapper.ExpirationListener
import java.util.concurrent.ScheduledExecutorService
import kotlin.properties.Delegates

class ExchangeFallback(
    val placement: Placement,
    val adUnit: AdUnit,
    val mediationConfig: MediationConfig,
    val originalMediationRequest: MediationRequest,
    val clockHelper: Utils.ClockHelper,
    val analyticsReporter: AnalyticsReporter,
    val adapterPool: AdapterPool,
    val executorService: ScheduledExecutorService,
    val idUtils: IdUtils,
    val trackingIDsUtils: TrackingIDsUtils,
    val privacyStore: PrivacyStore,
    val screenUtils: ScreenUtils,
    val userSessionTracker: UserSessionTracker,
    val fetchResultFactory: FetchResult.Factory,
    val expirationManager: ExpirationScheduler,
) : AdNetworkAdapter {

    /**
     * A change is kept only when the new state is in the old state's nextStates; any other
     * assignment is dropped silently and the old value stays. vetoable checks before it stores the
     * value, so listeners that read state inside onStateChanged still see the old state.
     */
    var adState by Delegates.vetoable<AdState>(INITIALIZED) {
            _, oldState, newState ->
        if (oldState.nextStates.contains(newState)) {
            Logger.debug("FallbackAuction [$oldState] to [$newState]")
            // Iterating a copy lets a listener add or remove listeners during its callback without
            // disturbing this loop.
            listeners.toList().forEach { it.onStateChanged(oldState, newState) }
            true
        } else {
            false
        }
    }

    private val listeners = mutableListOf<AdStateListener>()

    override fun getState(): AdState = adState

    private val requestCopy = MediationRequest(originalMediationRequest)

    /**
     * Passed to AuctionRequest as its result future; getPrice and getAdData read the auction
     * outcome from it.
     */
    private val resultFuture = SettableFuture.create<TimeRange>()

    override fun destroy() {
        // The auction starts only from INITIALIZED, so once state has moved to REQUESTING, later
        // calls do nothing.
        if (adState == INITIALIZED) {
            val taggedLogger = TaggedDebugLogger("FallbackAuctionAgent", this,
                MessageFormatter(this)
            )

            val fallbackAuctionRequest = AuctionRequest(
                requestCopy, emptyList(),
                placement, adUnit, mediationConfig.exchangeData, adapterPool,
                executorService, clockHelper, idUtils,
                analyticsReporter,
                true, false, taggedLogger,
                resultFuture
            )

            Logger.debug(
                "ExchangeFallback - FallbackAuctionAgent ($fallbackAuctionRequest) created "
                        + " for placement - ${placement.name}(id: ${placement.id})"
            )
            // Set before the auction starts, so the FILL or NO_FILL assignment in the callback is
            // checked as a transition from REQUESTING.
            adState = REQUESTING

            val fairBidSettings = mediationConfig.sdkConfiguration
            val placementSettings = getAdTypeConfiguration(placement.adType, fairBidSettings)
            val advertisingIdSettings = ServiceLocator.instance.getPrivacyHandler()
            // Read from the placement's ad-type configuration; it is false when the key is absent.
            val disableMarketplaceSetting = placementSettings.get(
                "disable_marketplace", false
            )

            val currentTimeMillis = System.currentTimeMillis()
            val waterfallAuditResult = WaterfallAuditResult(
                placement,
                adUnit,
                originalMediationRequest,
                currentTimeMillis,
                currentTimeMillis
            )

            // The timeout comes from the ad unit format's auction_request_timeout and is 5 when
            // unset. The listener runs on executorService and ignores the throwable, so any result
            // that is not a MarketplaceAuctionResult, including null, ends in NO_FILL.
            fallbackAuctionRequest.startAuction(
                auctionUrl = adUnit.title,
                autoRequestTimeoutSeconds = adUnit.format.get<Int>("auction_request_timeout", 5),
                waterfallAuditResult = waterfallAuditResult,
                disableAutoRequest = disableMarketplaceSetting,
                userSessionTracker = userSessionTracker,
                trackingIDsUtils = trackingIDsUtils,
                privacyStore = privacyStore,
                isAutomaticPauseResumeEnabled = advertisingIdSettings.isAdvertisingIdDisabled(),
            )
                .addListener({ result: TimeRange?, _: Throwable? ->
                    val newState: AdState = if (result is MarketplaceAuctionResult) {
                        // When no timer is returned, no expiry listener is attached, and this fill
                        // never reaches EXPIRED by this path.
                        val timerWrapper = expirationManager.getOrCreateTimer(result.auctionData)
                        timerWrapper?.addListener(object : ExpirationListener {
                            override fun onExpired() {
                                // This assignment also goes through the veto, so it takes effect
                                // only if EXPIRED is in the current state's nextStates.
                                adState = EXPIRED
                            }

                            override fun onCanceled() {
                                // no-op
                            }
                        })

                        FILL
                    } else {
                        Logger.debug("This was not a DTX response, something is \uD83D\uDC21")
                        NO_FILL
                    }
                    adState = newState
                }, executorService)
        }
    }

    /**
     * Gives null when getOrNull yields nothing. Otherwise it gives the payload's price, or 0.0
     * when the payload or its price is null.
     */
    override fun getPrice(): Double? {
        val price = resultFuture.getOrNull(null)
        return if (price == null) {
            null
        } else {
            price.payload?.price ?: 0.0
        }
    }

    override fun isAvailable(): Boolean {
        return adState == FILL
    }

    override fun addStateListener(listener: AdStateListener) {
        listeners.add(listener)
    }

    /**
     * Only a MarketplaceAuctionResult is returned; any other TimeRange, or an absent result, gives
     * null.
     */
    override fun getAdData(): MarketplaceAuctionResult? {
        val timeRange: TimeRange? = resultFuture.getOrNull(null)
        return if (timeRange is MarketplaceAuctionResult) {
            timeRange
        } else {
            null
        }
    }

    override fun fetch(
        loaderMediationRequest: MediationRequest,
        actionBeforeLoad: (TimeRange) -> Unit,
    ): NetworkResult? {
        // A load is tried only in FILL; every other state, including EXPIRED and LOADED, returns
        // null at once.
        if (isAvailable()) {
            Logger.debug("ExchangeFallback - There's an exchange fallback fill, let's load it...")
            // runCatching catches exceptions from actionBeforeLoad and from waiting on the load,
            // so these failures are logged and turned into null instead of being thrown.
            val result = runCatching {
                // If there is no marketplace data, the block ends with null before
                // actionBeforeLoad runs.
                val adData = getAdData() ?: return@runCatching null
                actionBeforeLoad(adData)
                // get blocks the calling thread until startFallbackFill's future is set. A load
                // with no fill sets it to null, so fetch returns null.
                startFallbackFill(loaderMediationRequest, adData).get()
            }.onFailure {
                Logger.debug("ExchangeFallback - Failed to load the exchange fallback markup")
            }
            return result.getOrNull()
        } else {
            return null
        }
    }

    /**
     * Moves state to LOADING and hands the exchange result to an AuctionProcessor. The returned
     * future is completed on executorService after state becomes LOADED or NOT_LOADED. It holds
     * the network result when that result's fetch succeeded, and null otherwise.
     */
    fun startFallbackFill(
        loaderMediationRequest: MediationRequest,
        result: MarketplaceAuctionResult,
    ): SettableFuture<NetworkResult> {
        val listener = SettableFuture.create<NetworkResult>()
        val taggedLogger = TaggedDebugLogger("AuctionAgent Fallback", this, LogMessagePrefixer(this))
        adState = LOADING

        MediationAgent(
            placement, adUnit, loaderMediationRequest,
            adapterPool, screenUtils, fetchResultFactory, analyticsReporter, clockHelper,
            executorService, true, taggedLogger
        ).processExchangeResponse(result).apply {
            //Propagate future
            addListener({ networkResult, error ->
                if (networkResult != null) {
                    val fetchResult = networkResult.fetchResult
                    // A network result can arrive with a failed fetch; this counts as no fill, not
                    // as an error.
                    if (fetchResult.isSuccess) {
                        adState = LOADED
                        listener.set(networkResult)
                    } else {
                        adState = NOT_LOADED
                        Logger.debug("ExchangeFallback - Exchange Fallback fill loaded successfully but no fill - ${fetchResult.fetchFailure?.message}")
                        listener.set(null)
                    }
                } else {
                    Logger.debug("ExchangeFallback - Exchange Fallback fill load error - ${error?.message}")
                    adState = NOT_LOADED
                    listener.set(null)
                }
            }, executorService)
        }
        return listener
    }
}
