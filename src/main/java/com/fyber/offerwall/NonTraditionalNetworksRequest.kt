/*
 * Starts one fetch per non-traditional network for a mediation request and records each network's
 * fetch holder in adRequestsByModel. requestNetworks walks the list in order and checks each
 * network's adapter from the shared pool, its cap and its ad-type support. It then either starts
 * an adapter fetch or stores a holder that has already failed, and goes on with the next network. Completed fetches come back on
 * executorService through onInstanceFetchComplete, which reports fill or no-fill analytics unless
 * cancelled is set. Each status change is also pushed to the event bus through postInstanceStatus,
 * but only when the bus has receivers.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * All constructor values are kept as public properties. clockHelper stamps the failure results
 * built here, while the fetch timings below use System.currentTimeMillis.
 */
class NonTraditionalNetworksRequest(
    val mediationRequest: MediationRequest,
    val placement: Placement,
    val nonTraditionalNetworks: List<NetworkModel>,
    val adapterPool: AdapterPool,
    val impressionsStore: ImpressionsStore,
    val screenUtils: ScreenUtils,
    val fetchResultFactory: FetchResult.Factory,
    val analyticsReporter: AnalyticsReporter,
    val clockHelper: Utils.ClockHelper,
    val executorService: ScheduledExecutorService
) {

    /**
     * Fetch holders of the requested networks, keyed by network
     */
    internal val adRequestsByModel = mutableMapOf<NetworkModel, ExpiringFetchHolder>()

    val pendingResults = mutableListOf<NetworkResult>()

    /**
     * Checked on every fetch completion; once it is true, completions report no analytics and post
     * no status.
     */
    val cancelled: AtomicBoolean = AtomicBoolean(false)

    /**
     * Networks are handled in list order on the calling thread. Each of the three rejection
     * branches (capped, unsupported ad type, adapter not started) skips only that network; the
     * networks later in the list are still requested.
     */
    fun requestNetworks() {
        for (network in nonTraditionalNetworks) {
            val networkName = network.name
            Logger.debug("NonTraditionalNetworksRequest - checking entry: $networkName [${network.instanceId}]")

            val adapterPool = adapterPool
            // The lookup is synchronized on the pool object, so it cannot interleave with other
            // code that locks the same pool.
            val adapter = synchronized(adapterPool) {
                adapterPool.getNetworkAdapter(networkName, true)
            }
            // An adapter counts as usable while its start is still in progress, or when its start
            // completed with true. A missing adapter, or a start that completed with false, goes
            // to the ADAPTER_NOT_STARTED branch.
            if (adapter != null && (!adapter.adapterStarted.isDone ||
                    FutureUtils.getOrDefault(adapter.adapterStarted, false))
            ) {
                // A capped network gets only a CAPPED status: no holder is put in
                // adRequestsByModel and no analytics event is sent.
                if (network.isCapped(impressionsStore)) {
                    postInstanceStatus(
                        network,
                        WaterfallMediation.NetworkStatus.CAPPED,
                        null
                    )
                    Logger.debug("NonTraditionalNetworksRequest - $networkName - Ad fetch not allowed for network")
                    continue
                } else {
                    // The options carry the network name, ad type, instance id and placement;
                    // banner options are added only for BANNER placements.
                    val optionsBuilder = FetchOptions.Builder(
                        networkName,
                        placement.adType,
                        screenUtils
                    )
                    optionsBuilder.setNetworkInstanceId(network.instanceId)
                    optionsBuilder.setPlacement(placement)

                    if (placement.adType == Constants.AdType.BANNER) {
                        optionsBuilder.setBannerOptions(mediationRequest.internalBannerOptions)
                    }

                    val fetchOptions = optionsBuilder.build()
                    // Unsupported options never reach adapter.fetch. Instead, a holder whose
                    // future is already set to an UNSUPPORTED_AD_TYPE failure is stored, so
                    // readers of adRequestsByModel still see a completed result for this network.
                    if (!adapter.isFetchSupported(fetchOptions)) {
                        val adTypeName: String = fetchOptions.adTypeName()
                        val errorMessage =
                            "The " + adapter.marketingName + " adapter does not support " + adTypeName + " yet."

                        Logger.debug("NonTraditionalNetworksRequest - $networkName does not support $adTypeName yet.")

                        adRequestsByModel[network] =
                            ExpiringFetchHolder(System.currentTimeMillis()).apply {
                                fetchResultFuture.set(
                                    fetchResultFactory.create(
                                        FetchFailure(
                                            RequestFailure.UNSUPPORTED_AD_TYPE,
                                            errorMessage
                                        )
                                    )
                                )
                            }

                        // The analytics reason separates two cases: if the adapter supports the ad
                        // type in some form, the mismatch is put down to banner size; otherwise it
                        // is put down to the ad type itself.
                        analyticsReporter.onTpnFetchUnsupportedAdType(
                            mediationRequest,
                            network,
                            when {
                                adapter.allAdTypeCapabilities.contains(fetchOptions.adType) ->
                                    "Unsupported banner size"
                                else ->
                                    "Unsupported ad type"
                            }
                        )

                        postInstanceStatus(
                            network,
                            WaterfallMediation.NetworkStatus.UNSUPPORTED_AD_TYPE,
                            null
                        )
                        continue
                    } else {
                        // The attempt is recorded in analytics right after the fetch starts. The
                        // completion listener runs on executorService, not on the calling thread.
                        val instanceFetch = adapter.fetch(fetchOptions)
                        analyticsReporter.onTpnFetchAttempt(mediationRequest, network)
                        instanceFetch.fetchResultFuture.addListener(
                            { fetchResult: FetchResult?, throwable: Throwable? ->
                                onInstanceFetchComplete(
                                    instanceFetch,
                                    network,
                                    fetchResult,
                                    throwable
                                )
                            },
                            executorService
                        )

                        postInstanceStatus(
                            network,
                            WaterfallMediation.NetworkStatus.REQUESTING,
                            null
                        )
                        adRequestsByModel[network] = instanceFetch
                    }
                }
            } else {
                // The adapter is missing or failed to start, so the holder is created already
                // completed with ADAPTER_NOT_STARTED and timestamped by clockHelper. The pool's
                // start failure reason goes to analytics.
                adRequestsByModel[network] =
                    ExpiringFetchHolder(System.currentTimeMillis()).apply {
                        fetchResultFuture.set(
                            FetchResult(
                                clockHelper.currentTimeMillis,
                                FetchFailure.ADAPTER_NOT_STARTED
                            )
                        )
                    }

                analyticsReporter.onTpnFetchAdapterNotStarted(
                    mediationRequest,
                    network,
                    adapterPool.getStartFailureReason(networkName)
                )

                postInstanceStatus(
                    network,
                    WaterfallMediation.NetworkStatus.ADAPTER_ERROR,
                    null
                )
                Logger.debug("NonTraditionalNetworksRequest - $networkName - Rejected, adapter failed to start")
                continue
            }
        }
    }

    /**
     * Works only from result: if cancelled is set or result is null, nothing is reported or
     * posted.
     */
    private fun onInstanceFetchComplete(
        instanceFetch: ExpiringFetchHolder,
        network: NetworkModel,
        result: FetchResult?,
        e: Throwable?
    ) {
        if (!cancelled.get()) {
            var fetchTookMs: Long = 0
            val currentTimeMillis = System.currentTimeMillis()

            // fetchTookMs is measured from the holder's creation and fillTookMs from the result's
            // own time. For example, a holder created at 1000 with a result stamped 1400,
            // completing at 1500, gives 500 and 100.
            fetchTookMs = currentTimeMillis - instanceFetch.timestamp

            if (result != null) {
                val fillTookMs = currentTimeMillis - result.time

                if (result.isSuccess) {
                    analyticsReporter.onTpnFetchFill(
                        mediationRequest,
                        network,
                        fetchTookMs,
                        instanceFetch.enabled,
                        fillTookMs
                    )
                } else {
                    val fetchFailure = result.fetchFailure
                    // CANCELED failures, and results with no failure object, send no analytics.
                    // ADAPTER_NOT_STARTED goes to its own event together with the pool's reason.
                    // Every other failure counts as no-fill, and the failure message is passed as
                    // the reason only for NO_FILL.
                    if (fetchFailure != null && fetchFailure.errorType != RequestFailure.CANCELED) {
                        if (fetchFailure.errorType == RequestFailure.ADAPTER_NOT_STARTED) {
                            analyticsReporter.onTpnFetchAdapterNotStarted(
                                mediationRequest,
                                network,
                                adapterPool.getStartFailureReason(network.name)
                            )
                        } else {
                            val reason =
                                if (fetchFailure.errorType == RequestFailure.NO_FILL) fetchFailure.message else null
                            analyticsReporter.onTpnFetchNoFill(
                                mediationRequest,
                                network,
                                fetchTookMs,
                                instanceFetch.enabled,
                                fillTookMs,
                                reason
                            )
                        }
                    }
                }

                // A status is posted for both successes and failures, but only when
                // toDisplayResult maps the result to one; a null mapping posts nothing.
                val displayResult =
                    result.toDisplayResult()

                if (displayResult != null) {
                    postInstanceStatus(network, displayResult, null)
                }
            }
        }
    }

    companion object {
        /**
         * Builds the event only when the bus has a receiver for id 36. The event is then sent as
         * the message obj through the bus's main-thread handler, so receivers get it later on that
         * handler's thread, not in the caller's stack.
         */
        fun postInstanceStatus(
            model: NetworkModel,
            fetchStatusDuringWaterfall: WaterfallMediation.NetworkStatus,
            price: Double?
        ) {
            if (EventBus.hasReceivers(36)) {
                val event =
                    InstanceStatusEvent(
                        fetchStatusDuringWaterfall,
                        price,
                        model.name,
                        model.instanceId
                    )

                val message = EventBus.eventBusMainThread.obtainMessage(36)
                message.obj = event
                EventBus.eventBusMainThread.sendMessage(message)
            }
        }
    }

    /**
     * Immutable payload posted on the bus; price is null for every status this class posts.
     */
    class InstanceStatusEvent(
        val fetchStatusDuringWaterfall: WaterfallMediation.NetworkStatus,
        val price: Double?,
        val networkName: String,
        val networkInstanceId: String
    )
}
