/*
 * Starts loading the ad from whichever network won an auction, either the marketplace or a
 * programmatic bidder, and delivers the outcome through one NetworkResult future per agent. Each
 * entry point finds an adapter in the shared pool, builds fetch options and hands them to
 * startNetworkRequest. That method starts the adapter fetch, wraps it in a load timeout and
 * attaches FetchCompletionListener, which reports to analytics, posts load-status events and
 * completes the agent's future. If the timeout fires first, the companion helpers keep listening
 * to the adapter's own future so its late outcome is still reported. When no usable adapter or
 * network configuration is found, the future fails at once with an AuctionException and no fetch
 * starts.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.ForwardingListener
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Mediation agent, which starts the fetch of the network chosen by an auction
 * (marketplace or programmatic) and publishes the outcome on a [NetworkResult] future.
 *
 * @property placement resolved placement used for analytics purposes
 * @property adUnit resolved ad unit
 * @property mediationRequest mediation request being served
 * @property adapterPool pool of adapters given to the MediationAgent
 * @property screenUtils screen utilities passed on to the fetch options
 * @property fetchResultFactory factory class that produces fetch results
 * @property analyticsReporter reports the mediation events to analytics
 * @property clockHelper clock helper used to time the fetch requests
 * @property executorService executor service on which the fetch listeners run
 */
internal class MediationAgent(
        private val placement: Placement,
        private val adUnit: AdUnit,
        private val mediationRequest: MediationRequest,
        private val adapterPool: AdapterPool,
        private val screenUtils: ScreenUtils,
        private val fetchResultFactory: FetchResult.Factory,
        analyticsReporter: AnalyticsReporter,
        private val clockHelper: Utils.ClockHelper,
        private val executorService: ScheduledExecutorService,
        private val isBidding: Boolean,
        private val logger: TaggedDebugLogger
) {
    /**
     * Both entry points, FetchCompletionListener and the companion helpers report through this
     * field, the last two by way of their agent reference.
     */
    private val analyticsReporter: AnalyticsReporter = analyticsReporter

    /**
     * Shared by both entry points: each returns this same instance, and it is completed exactly
     * once per request path, either right away with an AuctionException or later by
     * FetchCompletionListener. Callers should therefore use one agent per auction outcome, because
     * a second process call would target a future that may already be complete.
     */
    private val auctionResultFuture = SettableFuture.create<NetworkResult>()

    /**
     * Starts the marketplace fetch for an exchange auction response.
     *
     * @param auctionResponse marketplace auction result
     * @return a [NetworkResult] future item, which will be notified when the marketplace fetch is complete
     */
    fun processExchangeResponse(auctionResponse: MarketplaceAuctionResult): SettableFuture<NetworkResult> {
        // The auction data goes to analytics and to the final NetworkResult, while the marketplace
        // response becomes the exchange data of the fetch.
        val auctionData = auctionResponse.auctionData
        val marketplaceAuctionResponse = auctionResponse.marketplaceAuctionResponse
        // The marketplace has no waterfall entry, so a model is built here from fixed values, the
        // placement's ad type and name, the ad unit priority and the marketplace response price.
        // The model's name is used both as the adapter pool key and as the network name in the
        // status events.
        val networkModel = NetworkModel(
            Network.FYBERMARKETPLACE.canonicalName,
            -1,
            placement.adType,
            3,
            adUnit.priority,
            placement.name,
            emptyList<Any>(),
            emptyMap<String, Any>(),
            0.0,
            marketplaceAuctionResponse.value,
            0.0,
            0.0,
            NetworkModelMetadata.EMPTY,
            0
        )

        // The pool is read while holding its monitor, so lookups stay serialized with any other
        // code that also locks the pool. A null adapter falls through to the run block below.
        synchronized(adapterPool) { adapterPool.get(networkModel.name, true) }?.let { networkAdapter ->
            analyticsReporter.onAdLoadCancelled(
                placement,
                adUnit,
                mediationRequest,
                auctionData,
                isBidding
            )

            // The options mark the request as an exchange fetch and carry the marketplace response
            // as exchange data. Whether the built options expose a pmnAd later decides which
            // analytics branch startNetworkRequest and the listeners take.
            val fairBidFetchOptions = FetchOptions.Builder(
                networkModel.name,
                placement.adType,
                screenUtils
            ).setNetworkInstanceId(networkModel.instanceId)
                .setIsExchange(true)
                .setExchangeData(marketplaceAuctionResponse)
                .setPlacement(placement)
                .setInternalBannerOptions(
                    mediationRequest.internalBannerOptions
                )
                .build()

            logger.logDebug("processExchangeResponse [${placement.adType}]")

            // The load timeout comes from the ad unit format key "exchange_load_timeout" and falls
            // back to 10 when absent. It is treated as seconds by awaitFetchWithTimeout, so the
            // default allows ten seconds before the fetch counts as timed out.
            startNetworkRequest(
                networkAdapter,
                networkModel,
                fairBidFetchOptions,
                auctionData,
                auctionData.demandSource,
                adUnit.format.get("exchange_load_timeout", 10)
            )
        } ?: run {
            // Without a marketplace adapter nothing is fetched. The failure is reported with an
            // explanatory message, and the returned future is already failed when the caller
            // receives it.
            analyticsReporter.onAdReady(
                placement,
                adUnit,
                mediationRequest,
                auctionData,
                "The Marketplace adapter could not be found",
                isBidding
            )
            auctionResultFuture.setException(AuctionException.MarketplaceAdapterMissingException())
        }

        return auctionResultFuture
    }

    /**
     * Starts the fetch of the programmatic network that won the auction.
     *
     * @param auctionResponse bidder (programmatic network) auction result
     * @return a [NetworkResult] future item, which will be notified when the bidder fetch is complete
     */
    fun processProgrammaticResponse(auctionResponse: PmnAuctionResult): SettableFuture<NetworkResult> {
        val exchangeAd = auctionResponse.pmnAd
        val auctionData = auctionResponse.auctionData
        logger.logDebug("processProgrammaticResponse called for : [$exchangeAd]")

        // The bidder's pmnId serves as the key for the adapter pool lookup.
        val networkName = exchangeAd.pmnId

        val networkAdapter = synchronized(adapterPool) { adapterPool.get(networkName, true) }

        // The type check covers two cases at once: a missing adapter (null) and an adapter that is
        // not programmatic both go to the else branch. Inside this branch the adapter is
        // smart-cast, which gives access to marketingName below.
        if (networkAdapter is ProgrammaticNetworkAdapter) {

            // The waterfall entry is matched on the adapter's canonical name, not on the pmnId. If
            // several programmatic networks share that name, the first one in list order is used.
            val result =
                auctionResponse.programmaticNetworks.find { it.name == networkAdapter.canonicalName }

            // The adapter exists, but the auction's programmatic list has no matching network, so
            // there is no model or load timeout to fetch with. The future fails with
            // NetworkNotInWaterfallException.
            if (result == null) {
                analyticsReporter.onAdStarted(
                    placement,
                    adUnit,
                    mediationRequest,
                    auctionData,
                    "The waterfall doesn't contain this network as a programmatic one"
                )

                logger.logDebug("There was an issue retrieving the proper network configuration from the waterfall")

                auctionResultFuture.setException(AuctionException.NetworkNotInWaterfallException())
            } else {

                // This is reported before the options are built, so it is logged even if the fetch
                // itself later fails or times out.
                analyticsReporter.onNetworkLoadStarted(
                    result,
                    placement,
                    adUnit,
                    mediationRequest,
                    auctionData
                )

                // Unlike the marketplace path, the network name and instance id come from the
                // matched waterfall entry, and the bidder ad itself is passed as exchange data.
                val fairBidFetchOptions = FetchOptions.Builder(
                    result.name,
                    placement.adType,
                    screenUtils
                ).setNetworkInstanceId(result.instanceId)
                    .setIsExchange(true)
                    .setExchangeData(exchangeAd)
                    .setPlacement(placement)
                    .setInternalBannerOptions(
                        mediationRequest.internalBannerOptions
                    )
                    .build()

                logger.logDebug(
                    "processExchangeAdResponseProgrammatic success " +
                            "for network: $networkName [${placement.adType}]"
                )

                // The demand source label is the adapter's marketing name followed by " bidder";
                // for a marketing name "Foo" it becomes "Foo bidder". The timeout is the matched
                // network's own timeout rather than an ad unit setting.
                startNetworkRequest(
                    networkAdapter,
                    result,
                    fairBidFetchOptions,
                    auctionData,
                    "${networkAdapter.marketingName} bidder",
                    result.timeout
                )
            }
        } else {
            // The same failure path covers both a missing adapter and a non-programmatic adapter
            // registered under this pmnId.
            analyticsReporter.onAdStarted(
                placement,
                adUnit,
                mediationRequest,
                auctionData,
                "The programmatic adapter could not be found"
            )
            logger.logDebug("processExchangeAdResponseProgrammatic cannot find PMN adapter for $networkName")
            auctionResultFuture.setException(
                AuctionException.ProgrammaticAdapterMissingException(
                    networkName
                )
            )
        }

        return auctionResultFuture
    }

    /**
     * Runs the shared fetch sequence for both entry points: it posts a LOADING status, starts the
     * adapter fetch, applies the load timeout, reports that the load began, and registers the
     * listener that later completes auctionResultFuture. It returns right away, and all completion
     * work runs on executorService.
     */
    private fun startNetworkRequest(
        networkAdapter: NetworkAdapter,
        networkModel: NetworkModel,
        fairBidFetchOptions: FetchOptions,
        auctionData: AuctionData,
        demandSourceType: String,
        loadTimeout: Int
    ) {
        logger.logDebug(
            "startNetworkRequest calling adapter start: " +
                    "${networkAdapter.canonicalName}[${fairBidFetchOptions.adType}] fo = $fairBidFetchOptions"
        )

        placement.id
        // The LOADING event is posted before the adapter is called, so any receivers see it ahead
        // of any LOAD_* status for the same network and instance.
        postPmnLoadStatus(
            PmnLoadStatusEvent(
                PmnLoadStatusEvent.Status.LOADING,
                networkModel.name,
                fairBidFetchOptions.networkInstanceId
            )
        )

        // This single start time is shared by the timeout handling and FetchCompletionListener, so
        // every reported duration counts from just before the adapter fetch was called.
        val timeStamp = System.currentTimeMillis()

        // A non-null pmnAd in the options marks the request as programmatic. This flag chooses
        // between the two analytics families in every later step.
        val isPmnRequest = fairBidFetchOptions.pmnAd != null

        // The adapter returns a holder whose fetchResultFuture is the adapter's own result. That
        // future is only observed here, never completed by this class.
        val instanceFetch = networkAdapter.fetch(fairBidFetchOptions)

        val instanceFetchResultFuture =
            awaitFetchWithTimeout(
                instanceFetch,
                loadTimeout,
                isPmnRequest,
                networkModel,
                auctionData,
                timeStamp
            )

        // This is reported right after the fetch has been started and the timeout armed, before
        // any result can be handled, using the analytics call that matches the request type.
        if (isPmnRequest) {
            analyticsReporter.onNetworkLoadFinished(
                networkModel,
                placement,
                adUnit,
                mediationRequest,
                auctionData
            )
        } else {
            analyticsReporter.onAdDismissed(
                placement,
                adUnit,
                mediationRequest,
                auctionData,
                isBidding
            )
        }

        // The completion listener goes on the timed future, so it fires once: with the adapter's
        // result, with its failure, or with the timeout, whichever happens first. It is the only
        // place where the auctionResultFuture of a started fetch gets set.
        instanceFetchResultFuture.addListener(
            FetchCompletionListener(
                isPmnRequest = isPmnRequest,
                timeoutSeconds = loadTimeout,
                agent = this,
                options = fairBidFetchOptions,
                model = networkModel,
                adapter = networkAdapter,
                auctionData = auctionData,
                demandSource = demandSourceType,
                startTime = timeStamp
            ),
            executorService
        )
    }

    /**
     * Returns a future that completes with the adapter's result or fails once loadTimeout seconds
     * pass. It also registers handleInstanceFetch on that future, so a timeout arranges late
     * reporting of the adapter's real outcome.
     */
    private fun awaitFetchWithTimeout(
        instanceFetch: ExpiringFetchHolder,
        loadTimeout: Int,
        isProgrammaticRequest: Boolean,
        networkModel: NetworkModel,
        auctionData: AuctionData,
        timeStamp: Long
    ): SettableFuture<FetchResult> {
        val fetchResultFuture = instanceFetch.fetchResultFuture
        // The adapter's result is forwarded to a new future, which is the one given the load timeout
        val forwardedFuture = SettableFuture.create<FetchResult>()
        // Because the timeout is applied to the copy, the adapter's own future can still complete
        // after the timed one has failed. handleInstanceFetch depends on exactly that.
        fetchResultFuture.addListener(ForwardingListener(fetchResultFuture, forwardedFuture), executorService)
        // The Int timeout is widened to Long and read as seconds. The failure this produces is
        // what FutureUtils.isTimeout later recognizes in the listeners.
        val timedFuture = FutureUtils.withTimeout(
            forwardedFuture,
            executorService, loadTimeout.toLong(), TimeUnit.SECONDS
        )
        // handleInstanceFetch only acts when this timed future failed with a timeout; any other
        // outcome is left to FetchCompletionListener.
        timedFuture.addListener(
            SettableFuture.Listener<FetchResult> { fetchResult, throwable ->
                handleInstanceFetch(
                    instanceFetch,
                    this,
                    timeStamp,
                    isProgrammaticRequest,
                    networkModel,
                    auctionData,
                    fetchResult,
                    throwable
                )
            },
            executorService
        )
        return timedFuture
    }

    /**
     * Listener for fetch completion on a network request.
     * Async functionality which will handle the completion of a network
     * fetch request, reporting all relevant information to analytics.
     * Listener logic is dependent on the type of ad network (marketplace, bidder)
     *
     * @param isPmnRequest True if the fetch is for a programmatic (PMN) ad
     * @param timeoutSeconds Allowed timeout before considering the request timed out
     * @param agent Mediation agent that started the fetch
     * @param options Mandatory fetch options to request an ad
     * @param model Network model for the fetch
     * @param adapter Adapter that needs to perform the fetch request
     * @param auctionData Relevant auction information, used for statistics reporting
     * @param demandSource Demand source, used for reporting
     * @param startTime Start time of request, used for reporting latency
     *
     * @constructor Create Fetch completion listener
     */
    class FetchCompletionListener(
        private val isPmnRequest: Boolean,
        private val timeoutSeconds: Int,
        private val agent: MediationAgent,
        private val options: FetchOptions,
        private val model: NetworkModel,
        private val adapter: NetworkAdapter,
        private val auctionData: AuctionData,
        private val demandSource: String,
        private val startTime: Long
    ) : SettableFuture.Listener<FetchResult> {

        /**
         * The whole body is skipped when the result carries a CANCELED failure type. In that case
         * there is no analytics, no status event and no completion of auctionResultFuture. A null
         * result gives a null failure type, so it is still handled.
         */
        override fun onComplete(fetchResult: FetchResult?, throwable: Throwable?) {
            val requestFailure = fetchResult?.fetchFailure?.errorType

            if (requestFailure != RequestFailure.CANCELED) {
                // Elapsed milliseconds since just before the adapter fetch. On a timeout this is
                // roughly the timeout itself, for example about 10000 ms with the 10-second
                // default.
                val duration = (System.currentTimeMillis() - startTime)

                // Each request type has four outcomes: a successful result, an unsuccessful
                // result, a timeout throwable and any other throwable. If both the result and the
                // throwable are null, no analytics event is sent, but the future is still set
                // below.
                if (isPmnRequest) {
                    if (fetchResult != null) {
                        if (fetchResult.isSuccess.not()) {
                            agent.analyticsReporter.onNetworkAdFailed(
                                networkModel = model,
                                placement = agent.placement,
                                adUnit = agent.adUnit,
                                mediationRequest = agent.mediationRequest,
                                auctionData = auctionData,
                                errorMessage = "The fetch was unsuccessful",
                                requestLatency = duration
                            )
                        } else {
                            agent.analyticsReporter.onNetworkAdExpired(
                                networkModel = model,
                                placement = agent.placement,
                                adUnit = agent.adUnit,
                                mediationRequest = agent.mediationRequest,
                                auctionData = auctionData,
                                requestLatency = duration
                            )
                        }
                    } else if (throwable != null) {
                        // A timeout throwable gets its own event, which also carries the
                        // configured timeout seconds. Other throwables are reported as failures
                        // with their message.
                        if (FutureUtils.isTimeout(throwable)) {
                            agent.analyticsReporter.onNetworkAdLoaded(
                                networkModel = model,
                                placement = agent.placement,
                                adUnit = agent.adUnit,
                                mediationRequest = agent.mediationRequest,
                                auctionData = auctionData,
                                requestLatency = duration,
                                timeout = timeoutSeconds
                            )
                        } else {
                            agent.analyticsReporter.onNetworkAdFailed(
                                networkModel = model,
                                placement = agent.placement,
                                adUnit = agent.adUnit,
                                mediationRequest = agent.mediationRequest,
                                auctionData = auctionData,
                                errorMessage = "The following error arose when fetching the network: " +
                                        throwable.message,
                                requestLatency = duration
                            )
                        }
                    }
                } else {
                    if (fetchResult != null) {
                        if (fetchResult.isSuccess) {
                            agent.analyticsReporter.onAdImpression(
                                placement = agent.placement,
                                adUnit = agent.adUnit,
                                mediationRequest = agent.mediationRequest,
                                auctionData = auctionData,
                                requestLatency = duration,
                                fallbackAvailable = agent.isBidding
                            )
                        } else {
                            agent.analyticsReporter.onAdFetchCompleted(
                                placement = agent.placement,
                                adUnit = agent.adUnit,
                                mediationRequest = agent.mediationRequest,
                                auctionData = auctionData,
                                errorMessage = "The fetch was unsuccessful",
                                requestLatency = duration,
                                fallbackAvailable = agent.isBidding
                            )
                        }
                    } else if (throwable != null) {
                        // This mirrors the programmatic timeout branch above, using the
                        // non-programmatic analytics calls and adding the agent's bidding flag.
                        if (FutureUtils.isTimeout(throwable)) {
                            agent.analyticsReporter.onAdRewarded(
                                placement = agent.placement,
                                adUnit = agent.adUnit,
                                mediationRequest = agent.mediationRequest,
                                auctionData = auctionData,
                                requestLatency = duration,
                                timeout = timeoutSeconds,
                                fallbackAvailable = agent.isBidding
                            )
                        } else {
                            agent.analyticsReporter.onAdFetchCompleted(
                                placement = agent.placement,
                                adUnit = agent.adUnit,
                                mediationRequest = agent.mediationRequest,
                                auctionData = auctionData,
                                errorMessage = "The following error arose when fetching the network: " +
                                        throwable.message,
                                requestLatency = duration,
                                fallbackAvailable = agent.isBidding
                            )
                        }
                    }
                }

                // A status event follows only when a result object arrived, LOAD_SUCCESS or
                // LOAD_FAILURE according to isSuccess. Throwable outcomes post their status in the
                // block below instead.
                fetchResult?.let {
                    if (it.isSuccess) {
                        options.placement.id
                        postPmnLoadStatus(
                            PmnLoadStatusEvent(
                                PmnLoadStatusEvent.Status.LOAD_SUCCESS,
                                model.name,
                                options.networkInstanceId
                            )
                        )

                        agent.logger.logDebug("Fetch succeeded for network: ${model.name}")
                    } else {
                        options.placement.id
                        postPmnLoadStatus(
                            PmnLoadStatusEvent(
                                PmnLoadStatusEvent.Status.LOAD_FAILURE,
                                model.name,
                                options.networkInstanceId
                            )
                        )

                        agent.logger.logDebug("Fetch failed for network: ${model.name}")
                    }
                }

                // The result handed to the caller is derived in priority order. A throwable wins:
                // a timeout becomes a TIMEOUT failure with the message "Request timed out", and
                // anything else becomes SKIPPED with the cause's message, which may be null.
                // Without a throwable the adapter's result is used as is. If both are null, an
                // UNKNOWN failure is stamped with the current time, so the future always receives
                // a non-null result.
                val fetchRes = throwable?.let {
                    agent.logger.logDebugFormat(
                        "There was an error while fetching \"%s\" with fo=%s. " +
                                "Error - %s", model.name, options, throwable.message
                    )

                    if (FutureUtils.isTimeout(it)) {
                        agent.placement.id
                        postPmnLoadStatus(
                            PmnLoadStatusEvent(
                                PmnLoadStatusEvent.Status.LOAD_TIMEOUT,
                                model.name,
                                options.networkInstanceId
                            )
                        )
                        agent.fetchResultFactory.fromFailure(
                            FetchFailure(
                                RequestFailure.TIMEOUT,
                                "Request timed out"
                            )
                        )
                    } else {
                        agent.placement.id
                        postPmnLoadStatus(
                            PmnLoadStatusEvent(
                                PmnLoadStatusEvent.Status.UNKNOWN_ERROR,
                                model.name,
                                options.networkInstanceId
                            )
                        )
                        agent.fetchResultFactory.fromFailure(
                            FetchFailure(
                                RequestFailure.SKIPPED,
                                throwable.cause?.message
                            )
                        )
                    }
                } ?: fetchResult
                ?: FetchResult(System.currentTimeMillis(), FetchFailure.UNKNOWN)

                // This is where the future returned by the process methods completes, even when
                // the fetch failed. The fetch outcome is combined with the model, the adapter, the
                // request id and the pricing, advertiser, creative and campaign details from the
                // auction data.
                agent.auctionResultFuture.set(
                    NetworkResult.Builder(
                        fetchRes,
                        model,
                        adapter,
                        agent.mediationRequest.requestId
                    )
                        .setPricingValue(auctionData.price)
                        .setDemandSource(demandSource)
                        .setAdvertiserDomain(auctionData.advertiserDomain)
                        .setCreativeId(auctionData.creativeId)
                        .setCampaignId(auctionData.campaignId)
                        .build()
                )

                // The log message takes the failure text from the derived result, so a timeout
                // logs "Request timed out" even though the adapter's future may still be pending.
                agent.logger.logDebugFormat(
                    "setAuctionResult finished: %s  - ct: [%s] %s",
                    adapter.canonicalName,
                    options.adType,
                    if (fetchRes.isSuccess) "success" else "failed: ${fetchRes.fetchFailure?.message}"
                )
            }
        }
    }

    /**
     * These helpers only report analytics and status events and never complete
     * auctionResultFuture. They reach the agent's state through the agent passed to them.
     */
    companion object {


        /**
         * Handles the completion of the timed fetch future: when it failed with a timeout,
         * a listener is added to the original fetch future to report its late outcome.
         *
         * @param instanceFetch expiring fetch holder that holds a reference to the fetch result future
         * @param agent mediation agent that started instance fetch
         * @param timeStamp fetch request timestamp, used for latency measuring
         * @param isProgrammaticRequest internal boolean, determined by looking at the fetch options of the request
         * @param networkModel network model for the given request
         * @param auctionData  relevant auction information, used for statistics reporting
         * @param receivedFetchResult nullable fetch result, might represent the fetch result
         * @param receivedThrowable  nullable throwable, might represent a throwable that occurred during the await period
         */
        private fun handleInstanceFetch(
            instanceFetch: ExpiringFetchHolder,
            agent: MediationAgent,
            timeStamp: Long,
            isProgrammaticRequest: Boolean,
            networkModel: NetworkModel,
            auctionData: AuctionData,
            receivedFetchResult: FetchResult?,
            receivedThrowable: Throwable?
        ) {
            // Only a timeout leads to further listening, because the adapter's future has not
            // finished yet in that case. Its eventual result or failure is then reported late
            // through reportFetchResult on the agent's executor.
            if (FutureUtils.isTimeout(receivedThrowable)) {
                instanceFetch.fetchResultFuture.addListener(
                    { fetchResult: FetchResult?, throwable: Throwable? ->
                        reportFetchResult(
                            agent,
                            timeStamp,
                            isProgrammaticRequest,
                            networkModel,
                            auctionData,
                            fetchResult,
                            throwable
                        )
                    },
                    agent.executorService
                )
            }
        }

        /**
         * Reports the outcome of the original fetch future to analytics.
         */
        private fun reportFetchResult(
            agent: MediationAgent,
            timeStamp: Long,
            isProgrammaticRequest: Boolean,
            networkModel: NetworkModel,
            auctionData: AuctionData,
            fetchResult: FetchResult?,
            throwable: Throwable?
        ) {
            // The same CANCELED guard as in FetchCompletionListener applies here: a late result
            // that was cancelled produces no analytics event.
            val requestFailure = fetchResult?.fetchFailure?.errorType

            if (requestFailure != RequestFailure.CANCELED) {
                // The duration is measured when the adapter's future finally completes, so it
                // exceeds the load timeout. For example, a 10-second timeout with the adapter
                // finishing at 14 seconds reports about 14000 ms.
                val duration = (System.currentTimeMillis() - timeStamp)
                // This report comes after the timeout has already been recorded, so it uses a
                // separate set of analytics calls for late successes, late failures and late
                // throwables.
                if (isProgrammaticRequest) {
                    if (fetchResult != null) {
                        if (fetchResult.isSuccess) {
                            agent.analyticsReporter.onNetworkAdShown(
                                networkModel,
                                agent.placement,
                                agent.adUnit,
                                agent.mediationRequest,
                                auctionData,
                                duration
                            )
                        } else {
                            agent.analyticsReporter.onNetworkAdClosed(
                                networkModel,
                                agent.placement,
                                agent.adUnit,
                                agent.mediationRequest,
                                auctionData,
                                "The fetch was unsuccessful",
                                duration
                            )
                        }
                    } else if (throwable != null) {
                        // Unlike the in-time listener, a late throwable is not checked for a
                        // timeout, since the adapter's own future is not the one the timeout was
                        // applied to.
                        agent.analyticsReporter.onNetworkAdClosed(
                            networkModel,
                            agent.placement,
                            agent.adUnit,
                            agent.mediationRequest,
                            auctionData,
                            "The following error arose when fetching the network: " +
                                    throwable.message,
                            duration
                        )
                    }
                } else {
                    if (fetchResult != null) {
                        if (fetchResult.isSuccess) {
                            agent.analyticsReporter.onAdClicked(
                                agent.placement,
                                agent.adUnit,
                                agent.mediationRequest,
                                auctionData,
                                duration
                            )
                        } else {
                            agent.analyticsReporter.onAdLoadSucceeded(
                                agent.placement,
                                agent.adUnit,
                                agent.mediationRequest,
                                auctionData,
                                "The fetch was unsuccessful",
                                duration
                            )
                        }
                    } else if (throwable != null) {
                        // When both the late result and the throwable are null, nothing is
                        // reported on either branch.
                        agent.analyticsReporter.onAdLoadSucceeded(
                            agent.placement,
                            agent.adUnit,
                            agent.mediationRequest,
                            auctionData,
                            "The following error arose when fetching the network: " + throwable.message,
                            duration
                        )
                    }

                }
            }
        }

        /**
         * Builds a message and sends it only when the bus has receivers for this event id, so
         * posting a status costs nothing when nobody listens. Every call site in this class goes
         * through here.
         */
        private fun postPmnLoadStatus(status: PmnLoadStatusEvent) {
            // 19 is the PMN load status event
            if (EventBus.hasReceivers(19)) {
                // The message comes from the bus's main-thread handler with the status event as
                // its payload, so receivers get it asynchronously on that handler's thread rather
                // than on the executor thread that posted it.
                val msg =
                        EventBus.eventBusMainThread.obtainMessage(19)
                msg.obj = status
                EventBus.eventBusMainThread.sendMessage(msg)
            }
        }
    }
}
