/*
 * Drives ad fetch and show for one network adapter from a test screen, sorting that adapter's
 * network models across all placements into standard, programmatic and additional lists. The
 * constructor fills those lists and posts test-mode status to the main-thread event bus, and
 * updatePlacements runs again on each placement change. fetchAd sends standard and additional
 * entries straight to the adapter, while other entries wait for the mediation config to load and
 * then run a one-model auction whose response a mediation agent turns into a fetch result. Results
 * come back through a SettableFuture, and errors whose message mentions "No fill" are turned into
 * a NO_FILL result.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.concurrency.ExecutorPool
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.internal.fetchResultFactory
import com.fyber.fairbid.internal.getClock
import com.fyber.fairbid.internal.getScreenUtils
import com.fyber.fairbid.internal.idUtils
import com.fyber.fairbid.internal.privacyStore
import com.fyber.fairbid.internal.trackingIDsUtils
import com.fyber.fairbid.internal.userSessionTracker
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.IPlacementsHandler
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import org.json.JSONObject
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Holds one adapter and its SDK configuration; the three placement lists are never filled in
 * place, only replaced with fresh lists by updatePlacements.
 */
class AdManager(
    val adapter: NetworkAdapter,
    val sdkConfiguration: SdkConfiguration
) {
    val timeProvider = ServiceLocator.getClock()
    val screenUtils = ServiceLocator.getScreenUtils()
    /**
     * Rebuilds all three placement lists from the placements carried by each change event.
     */
    val placementChangeListener = EventStream.EventListener<IPlacementsHandler.PlacementChangeEvent> { updatePlacements(it.placements) }
    /**
     * Shared pool that runs the mediation-config listener and every auction and mediation
     * callback, so the returned futures are settled on its threads rather than the caller's.
     */
    val executor: ScheduledThreadPoolExecutor = ExecutorPool.getInstance()

    /**
     * Set by sendTestModeInfo only when the adapter has a test mode and is initialised; stays null
     * otherwise.
     */
    var testModeInfo: Pair<String, Boolean>? = null
    var standardPlacements: List<PlacementMetadata> = emptyList()
    var programmaticPlacements: List<PlacementMetadata> = emptyList()
    /**
     * Nullable by type, but the constructor's updatePlacements call assigns it a list, which the
     * non-null assertion in fetchAd depends on.
     */
    var additionalPlacements: List<PlacementMetadata>? = null

    /**
     * The lists must be filled before any fetch, since fetchAd chooses its path by checking
     * membership in them.
     */
    init {
        updatePlacements(ServiceLocator.instance.getPlacementsHandler().placements)
        sendTestModeInfo()
    }

    /**
     * Reports an analytics event, then picks a fetch path by list membership. Example: an entry
     * found in standardPlacements is fetched directly by instance id with the given banner
     * options; an entry present only in programmaticPlacements takes the auction path, and the
     * returned future completes later on the executor.
     */
    fun fetchAd(
        placementData: PlacementMetadata,
        internalBannerOptions: InternalBannerOptions?
    ): SettableFuture<FetchResult?> = placementData.apply {
        // Banner fetches report the show-from-network-screen event and every other ad type reports
        // the request event; both carry the adapter's canonical name and the entry's instance id.
        if (type == Constants.AdType.BANNER) {
            val analyticsReporter = ServiceLocator.analyticsReporter
            val event = analyticsReporter.eventFactory.create(AnalyticsEvent2.TEST_SUITE_SHOW_FROM_NETWORK_SCREEN)
            event.adInstance = NetworkInstanceParams(this@AdManager.adapter.canonicalName, instanceId)
            AdRequestHelper.forwardRequest(analyticsReporter.blockingEventSender, event, "event", event, false)
        } else {
            val analyticsReporter = ServiceLocator.analyticsReporter
            val event = analyticsReporter.eventFactory.create(AnalyticsEvent2.TEST_SUITE_REQUEST_FROM_NETWORK_SCREEN)
            event.adInstance = NetworkInstanceParams(this@AdManager.adapter.canonicalName, instanceId)
            AdRequestHelper.forwardRequest(analyticsReporter.blockingEventSender, event, "event", event, false)
        }
    }.let {
        // Membership is tested with the lists' contains, so it follows PlacementMetadata's equals.
        return@let if (it in standardPlacements || it in additionalPlacements!!) {
            val builder = FetchOptions.Builder(adapter.canonicalName, it.type, screenUtils)
            builder.networkInstanceId = it.instanceId
            builder.internalBannerOptions = internalBannerOptions
            // The adapter's own result future is returned as is; no auction runs on this path.
            adapter.fetch(FetchOptions(builder)).fetchResultFuture
        } else {
            // A new future is returned at once and is settled only by startAuction, which runs
            // once the mediation config's loaded future completes.
            SettableFuture.create<FetchResult?>().apply {
                ServiceLocator.instance.getMediationConfig().loadedFuture.addListener({
                    startAuction(
                        placementData,
                        internalBannerOptions,
                        this
                    )
                }, executor)
            }
        }
    }

    /**
     * Builds one network model for the entry, wraps it in a one-model ad unit and auctions it,
     * then settles future from the outcome. Errors whose message contains "No fill" become a
     * NO_FILL result, other errors and errors without a message are passed on as exceptions, and a
     * response that is not an auction response also yields NO_FILL.
     */
    private fun startAuction(
        placementData: PlacementMetadata,
        internalBannerOptions: InternalBannerOptions?,
        future: SettableFuture<FetchResult?>
    ) {
        val agentNetworkModels = listOf(
            NetworkModel(
                adapter.canonicalName,
                -1,
                placementData.type,
                2,
                placementData.adUnit.priority,
                placementData.instanceId,
                emptyList<Any>(),
                placementData.data,
                0.0,
                0.0,
                0.0,
                0.0,
                NetworkModelMetadata.fromJson(JSONObject()),
                0
            )
        )

        // The request is keyed by the entry's index, flagged as a test suite request and carries
        // the caller's banner options.
        val mediationRequest = MediationRequest(placementData.type, placementData.index).also {
            it.isTestSuiteRequest = true
            it.setInternalBannerOptions(internalBannerOptions)

            // Only banner requests get a refresh limit, read from the banner settings and
            // defaulting to 3 when the key is absent.
            if (placementData.type == Constants.AdType.BANNER) {
                it.bannerRefreshLimit =
                    ServiceLocator.instance.getMediationConfig().sdkConfiguration.bannerSettings()
                        .get("refresh_no_fill_limit", 3) as Int
            }
            it.mediationSessionId = "00000000"
        }

        // The ad unit copies every field of the entry's unit but swaps its network models for the
        // single model built above.
        val auctionAgent = AuctionRequest(
            mediationRequest,
            agentNetworkModels,
            placementData.placement,
            AdUnit(
                placementData.adUnit.name,
                placementData.adUnit.priority,
                emptyList(),
                agentNetworkModels,
                placementData.adUnit.displayName,
                placementData.adUnit.format,
                placementData.adUnit.status,
                placementData.adUnit.maxAttempts,
                placementData.adUnit.enabled,
                placementData.adUnit.showStrategy,
                placementData.adUnit.loadStrategy,
                placementData.adUnit.exclusive,
                placementData.adUnit.title
            ),
            ServiceLocator.instance.getMediationConfig().exchangeData,
            ServiceLocator.getAdapterPool(),
            executor,
            timeProvider,
            ServiceLocator.idUtils,
            ServiceLocator.analyticsReporter,
            false,
            true,
            null,
            SettableFuture.create<TimeRange>()
        )

        // The auction timeout is read from the unit's format and defaults to 5 when unset.
        auctionAgent.startAuction(
            placementData.adUnit.displayName,
            placementData.adUnit.format.get("auction_request_timeout", 5) as Int,
            WaterfallAuditResult(
                placementData.placement,
                placementData.adUnit,
                mediationRequest,
                System.currentTimeMillis(),
                System.currentTimeMillis()
            ),
            when(placementData.type) {
                // The settings block is chosen by ad type only to read disable_marketplace, which
                // defaults to false.
                Constants.AdType.INTERSTITIAL -> sdkConfiguration.interstitialSettings()
                Constants.AdType.REWARDED -> sdkConfiguration.rewardedSettings()
                Constants.AdType.BANNER -> sdkConfiguration.bannerSettings()
                // Entries built by updatePlacements never carry UNKNOWN, because it filters those
                // models out.
                Constants.AdType.UNKNOWN -> throw IllegalArgumentException("Should not happen™")
            }.get("disable_marketplace", false) as Boolean,
            ServiceLocator.userSessionTracker,
            ServiceLocator.trackingIDsUtils,
            ServiceLocator.privacyStore,
            ServiceLocator.getPrivacyHandler().isAdvertisingIdDisabled()
        ).addListener(
            { response, throwable ->
                when {
                    // A throwable with a null message falls through the elvis to setException; a
                    // message containing "No fill" is reported as an ordinary no-fill result
                    // instead of a failure.
                    throwable != null -> throwable.message?.let {
                        if (it.contains("No fill")) {
                            future.set(FetchResult(System.currentTimeMillis(), FetchFailure.NO_FILL))
                        } else {
                            future.setException(throwable)
                        }
                    } ?: future.setException(throwable)
                    // An auction response goes to a mediation agent, whose programmatic result is
                    // then mapped by completeFetch on the executor.
                    response != null -> {
                        when (response) {
                            is PmnAuctionResult -> MediationAgent(
                                placementData.placement,
                                placementData.adUnit,
                                mediationRequest,
                                ServiceLocator.getAdapterPool(),
                                screenUtils,
                                ServiceLocator.fetchResultFactory,
                                ServiceLocator.analyticsReporter,
                                timeProvider,
                                executor,
                                isBidding = false,
                                logger = TaggedDebugLogger("Test suite Auction Loader", this@AdManager) {
                                    "${placementData.type} - ${placementData.placement.name} - $it"
                                }
                            ).processProgrammaticResponse(response)
                                .addListener(
                                    { result, throwable ->
                                        completeFetch(result, throwable, future)
                                    },
                                    executor
                                )
                            else -> {
                                future.set(FetchResult(System.currentTimeMillis(), FetchFailure.NO_FILL))
                            }
                        }
                    }
                }
            }, executor
        )
    }

    /**
     * Wraps the entry in a show request outcome, stamped with the current time for both
     * timestamps, and passes it to the adapter's show call, whose AdDisplay is returned. This
     * mediation request is keyed by the placement id, whereas startAuction keys its request by the
     * entry's index.
     */
    fun showAd(placementData: PlacementMetadata): AdDisplay =
        PlacementShow(
            PlacementRequestOutcome(
                placementData.placement,
                placementData.adUnit,
                MediationRequest(placementData.type, placementData.placement.id).apply {
                    this.isTestSuiteRequest = true
                },
                System.currentTimeMillis(),
                System.currentTimeMillis()
            ),
            System.currentTimeMillis(),
            timeProvider,
            ServiceLocator.instance.getScheduledExecutor(),
            null
        ).also {
            // Banners skip the show event here; fetchAd already reports that event for banner
            // fetches.
            if (placementData.type != Constants.AdType.BANNER) {
                val analyticsReporter = ServiceLocator.analyticsReporter
                val event = analyticsReporter.eventFactory.create(AnalyticsEvent2.TEST_SUITE_SHOW_FROM_NETWORK_SCREEN)
                event.adInstance = NetworkInstanceParams(
                    adapter.canonicalName,
                    placementData.instanceId
                )
                AdRequestHelper.forwardRequest(analyticsReporter.blockingEventSender, event, "event", event, false)
            }
        }.let {
            adapter.show(placementData.type, placementData.instanceId, it)
        }

    /**
     * Posts only for an initialised adapter that has a test mode; otherwise nothing is sent and
     * testModeInfo keeps its earlier value.
     */
    fun sendTestModeInfo() {
        if (adapter.hasTestMode() && adapter.isInitialized) {
            testModeInfo = adapter.testModeInfo
            EventBus.eventBusMainThread.sendMessage(
                EventBus.eventBusMainThread
                    // test mode updated
                    .obtainMessage(8)
                    .apply {
                        obj = adapter.testModeInfo
                    }
            )
        }
    }

    /**
     * Walks every ad unit of every placement, keeps only network models whose name equals this
     * adapter's canonical name and whose ad type is known, and files each one as programmatic,
     * additional (status 4) or standard, in that order of precedence. Example: a programmatic
     * model with status 4 lands in programmatic, because that test runs first.
     */
    fun updatePlacements(placements: Map<Int, Placement>) {
        val standard = mutableListOf<PlacementMetadata>()
        val programmatic = mutableListOf<PlacementMetadata>()
        val additional = mutableListOf<PlacementMetadata>()



        placements.values.forEach { placement ->
            placement.adUnits.forEach { adUnit ->
                adUnit.networkModels.filter {
                    it.name == adapter.canonicalName && it.adType != Constants.AdType.UNKNOWN
                }.forEach {
                    // The placement id becomes the entry's index, which startAuction later
                    // uses as the mediation request key.
                    PlacementMetadata(
                        networkName = it.name,
                        instanceId = it.instanceId,
                        type = it.adType,
                        placement = placement,
                        adUnit = adUnit,
                        index = placement.id,
                        data = it.instanceData as Map<String, Any>
                    ).let { pd ->
                        if (it.isProgrammatic()) {
                            programmatic.add(pd)
                        } else if (it.instanceType == 4) {
                            additional.add(pd)
                        } else {
                            standard.add(pd)
                        }
                    }
                }
            }
        }

        // All three fields are replaced only after the whole scan has finished.
        this@AdManager.standardPlacements = standard
        this@AdManager.programmaticPlacements = programmatic
        this@AdManager.additionalPlacements = additional


        // Each list is posted as a copy paired with the adapter's marketing name, so later
        // replacements do not change what listeners already received.
        with(EventBus.eventBusMainThread) {
            // standard placements list
            sendMessage(obtainMessage(
                33
            ).apply { obj = adapter.marketingName to standardPlacements.toList()})

            // programmatic placements list
            sendMessage(obtainMessage(
                34
            ).apply { obj = adapter.marketingName to programmaticPlacements.toList()})

            // additional placements list
            sendMessage(obtainMessage(
                35
            ).apply { obj = adapter.marketingName to additionalPlacements?.toList()})
        }
    }

    companion object {
        /**
         * Maps errors the same way as the auction listener, then accepts a result only when its
         * network model is programmatic, reporting any other winner as NO_FILL. When both
         * arguments are null the future is left unset.
         */
        private fun completeFetch(
            fetchResult: NetworkResult?,
            throwable: Throwable?,
            future: SettableFuture<FetchResult?>
        ) {
            when {
                throwable != null -> {
                    throwable.message?.let {
                        if (it.contains("No fill")) {
                            future.set(FetchResult(System.currentTimeMillis(), FetchFailure.NO_FILL))
                        } else {
                            future.setException(throwable)
                        }
                    } ?: future.setException(throwable)
                }
                fetchResult != null -> {
                    if (fetchResult.networkModel.isProgrammatic()) {
                        future.set(fetchResult.fetchResult)
                    } else {
                        future.set(FetchResult(System.currentTimeMillis(), FetchFailure.NO_FILL))
                    }
                }
            }
        }
    }
}
