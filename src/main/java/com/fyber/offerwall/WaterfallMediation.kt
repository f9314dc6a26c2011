/*
 * Runs a sequential mediation waterfall. One entry is built per network model in list order, and
 * each non-timeout no-fill pulls the next entry from a shared iterator into startEntryFetch. That
 * method screens the adapter, capping and ad-type support before fetchFromAdapter calls the
 * adapter and attaches completion listeners on the executor. The run ends on the first fill, when
 * the list runs out, or when the scheduled audit timeout fires: auditFinished is set and
 * publishResults completes resultFuture once, with one NetworkResult per entry. Progress goes to
 * EventBus receivers as per-network StatusEvent messages and a final AuctionResult, and analytics
 * events report each fetch outcome.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.ExecutorPool
import com.fyber.fairbid.common.concurrency.ForwardingListener
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor copies every Builder setting and builds the entries at once, so networkModels
 * and adapterPool must be ready when the Builder is passed in.
 */
class WaterfallMediation(b: Builder) {
    /**
     * Waterfall order follows networkModels; only initEntries fills this list, and every result,
     * timeout and publish path reads it.
     */
    val entries: ArrayList<WaterfallRequest> = ArrayList<WaterfallRequest>()

    /**
     * Returns a [SettableFuture] which gets triggered when the Waterfall Audit expired or
     * when a successful Fill is received. It holds a list indicating the
     * status/fetch result for each network
     */
    val resultFuture: SettableFuture<List<NetworkResult>>
    val placement: Placement
    val networkModels: List<NetworkModel>
    val adapterPool: AdapterPool
    val auditTimeout: Int
    val executor: ScheduledThreadPoolExecutor
    val mediationRequest: MediationRequest
    val requestTracker: ImpressionsStore
    val clock: Utils.ClockHelper
    val analytics: AnalyticsReporter
    val resultFactory: FetchResult.Factory
    val fetchTracker: ScreenUtils
    /**
     * Shared cursor over entries; each call to next() hands the following entry to
     * startEntryFetch.
     */
    lateinit var entryIterator: MutableIterator<WaterfallRequest>
    /**
     * Set once the run is over (fill, exhausted list or timeout); late results check it so they no
     * longer move the waterfall.
     */
    val auditFinished = AtomicBoolean(false)

    init {
        resultFuture = SettableFuture.create()
        placement = b.placement
        networkModels = b.networkModels
        adapterPool = b.adapterPool
        auditTimeout = b.auditTimeout
        executor = b.executor
        mediationRequest = b.mediationRequest
        requestTracker = b.requestTracker
        clock = b.clock
        analytics = b.analytics
        resultFactory = b.resultFactory
        fetchTracker = b.fetchTracker
        initEntries()
    }

    /**
     * The delay uses auditTimeout in milliseconds; the whole-second value is only for logging,
     * e.g. 2500 ms schedules after 2500 ms and logs 2 seconds.
     */
    fun scheduleAuditTimeout() {
        val auditTimeoutSeconds = (auditTimeout / 1000).toLong()
        Logger.debug("Waterfall - Setting audit timeout for $auditTimeout ms")
        executor.schedule({ onAuditTimeout(auditTimeoutSeconds) }, auditTimeout.toLong(), TimeUnit.MILLISECONDS)
    }

    fun onAuditTimeout(seconds: Long) {
        if (!resultFuture.isDone) {
            // compareAndSet lets only one caller run the timeout path, even if a fill finishes the
            // audit at the same moment.
            if (auditFinished.compareAndSet(false, true)) {
                Logger.debug("Waterfall - Time to auction of $seconds seconds has expired.")
                // Only the first not-yet-started entry with an adapter, no capping and a ready
                // adapter gets a forced fetch; every other entry, started or not, is stopped.
                var hasStartedANonStartedAdapter = false
                for (network in entries) {
                    if (!hasStartedANonStartedAdapter) {
                        val startInfo = network.fetchHolder
                        // An entry with no startInfo counts as never started, just like a zero
                        // timestamp.
                        val networkStartedTimestamp = startInfo?.timestamp ?: 0L

                        if (networkStartedTimestamp == 0L) {
                            // Fetch wasn't yet started. We'll now check if:
                            // adapter was not started, or
                            // model is capped, or
                            // adapter is not ready
                            val adapter = network.networkAdapter
                            val nwkModel = network.networkModel
                            if (adapter != null
                                && !nwkModel.isCapped(requestTracker)
                                && adapter.isReady(nwkModel.adType, nwkModel.instanceId)
                            ) {
                                // Forced, so onFetchCompleted still records this result after
                                // auditFinished is set; continue skips the stop below for this
                                // entry.
                                startEntryFetch(network, true)
                                hasStartedANonStartedAdapter = true
                                continue
                            }
                        }
                    }
                    network.stop("Timeout has been reached")
                }
                // Results are published right after the forced fetch is launched, so that fetch is
                // not awaited.
                publishResults()
                // Message 17 carries the placement id and TIMEOUT, and is built only when
                // receivers exist.
                if (EventBus.hasReceivers(17)) {
                    val eventBusMainThread = EventBus.eventBusMainThread
                    val message = eventBusMainThread.obtainMessage(17)
                    message.arg1 = placement.getId()
                    message.obj = AuctionResult.TIMEOUT
                    eventBusMainThread.sendMessage(message)
                }
            }
        }
    }

    fun publishResults() {
        // Set before the isDone check so any later onNetworkResult call returns early even if the
        // future was already completed.
        auditFinished.set(true)
        if (!resultFuture.isDone) {
            // One result per entry in waterfall order, taken from each entry's current result,
            // including entries never requested.
            val results: MutableList<NetworkResult> = ArrayList<NetworkResult>(entries.size)
            for (network in entries) {
                val result = network.currentResult
                val networkModel = network.networkModel
                val networkResult = NetworkResult.Builder(result,
                    networkModel,
                    network.networkAdapter,
                    mediationRequest.getRequestId())
                networkResult.setCpm(networkModel.cpm)
                    .setPricingValue(networkModel.pricingValue)
                val adapter = network.networkAdapter
                if (adapter != null) {
                    networkResult.setDemandSource(adapter.getMarketingName())
                }

                results.add(networkResult.build())

                // Only entries whose current failure is TIMEOUT are reported, timed from fetch
                // start to now: started at 1000 and published at 4000 gives 3000 ms. An entry with
                // no startInfo uses start 0 and enabled false.
                if (result.getFetchFailure() != null
                    && result.getFetchFailure().getErrorType() == RequestFailure.TIMEOUT
                ) {
                    val endTime = System.currentTimeMillis()
                    val startTime = network.fetchHolder?.timestamp ?: 0L
                    val loadDuration = endTime - startTime

                    val fetchEnabled = network.fetchHolder?.enabled ?: false
                    analytics.onTpnFetchTimeout(mediationRequest,
                        network.networkModel,
                        loadDuration,
                        fetchEnabled)
                }
            }
            resultFuture.set(results)
        }
    }

    /**
     * Performs a fetch for a specific network model and a given optional placement,
     * relying on the provided mediation request
     */
    fun startEntryFetch(entry: WaterfallRequest, forcedFetch: Boolean) {
        val networkModel = entry.networkModel
        // REQUESTING is posted before any check, so a rejected entry shows REQUESTING followed by
        // its rejection status.
        postNetworkStatus(entry, NetworkStatus.REQUESTING)
        val networkName = networkModel.getName()
        Logger.debug("Waterfall - checking entry: $networkName")

        // A start future that is still pending passes; only a missing adapter or a start that
        // completed with false is rejected.
        val adapter = entry.networkAdapter

        // Ensure the adapter is started
        if (adapter == null
            || (adapter.adapterStarted.isDone && !(FutureUtils.getOrDefault(adapter.adapterStarted, false) as Boolean))
        ) {
            Logger.debug("Waterfall - $networkName - Rejected, adapter failed to start")
            // Each rejection below records a failure result, posts a status and returns without
            // calling the adapter's fetch.
            entry.updateResult(FetchResult(System.currentTimeMillis(), FetchFailure.ADAPTER_NOT_STARTED))

            analytics.onTpnFetchAdapterNotStarted(mediationRequest,
                entry.networkModel,
                adapterPool.getStartFailureReason(networkName) ?: NotStartedReason.UNKNOWN)
            postNetworkStatus(entry, NetworkStatus.ADAPTER_ERROR)
            return
        }
        // Check ad type capping
        if (networkModel.isCapped(requestTracker)) {
            // Capping is checked only after the adapter check, so an unstarted adapter is reported
            // as such even when the model is also capped.
            Logger.debug("Waterfall - $networkName - Ad fetch not allowed for network: \"$networkName\"")
            entry.updateResult(FetchResult(System.currentTimeMillis(), FetchFailure.CAPPED))

            // Send the capped fetch event
            val baseEvent = analytics.eventFactory.create(AnalyticsEvent2.TPN_FETCH_CAPPED)
            val adType = mediationRequest.getAdType()
            val event = PlacementAdFactory.createPlacementAd(adType,
                "mediationRequest.adType",
                mediationRequest,
                analytics,
                baseEvent,
                adType)
            event.adInstance = AnalyticsReporter.buildNetworkInfo(entry.networkModel)
            event.requestInfo = AnalyticsReporter.buildRequestInfo(mediationRequest)
            event.privacyParams = analytics.privacyParamsFactory.create()
            analytics.blockingEventSender.send(event, false)
            postNetworkStatus(entry, NetworkStatus.CAPPED)
            return
        }

        // Fetch options
        val options = FetchOptions.builder(networkName, placement.getAdType(), fetchTracker)
        options.networkInstanceId = networkModel.getInstanceId()
        options.placement = placement
        options.adRequestId = mediationRequest.getRequestId()
        options.isHybridSetup = entry.networkModel.dataHolder.get("is_hybrid_setup", false)

        if (placement.getAdType() == Constants.AdType.BANNER) {
            options.internalBannerOptions = mediationRequest.getInternalBannerOptions()
        }

        val fetchOptions = options.build()
        if (!adapter.isFetchSupported(fetchOptions)) {
            val type = fetchOptions.adTypeName()
            val msg =
                String.format(Locale.ENGLISH, "The %s adapter does not support %s yet.", adapter.getMarketingName(), type)
            Logger.debug("Waterfall - $networkName does not support $type yet.")
            entry.updateResult(resultFactory.create(FetchFailure(RequestFailure.UNSUPPORTED_AD_TYPE, msg)))
            // If the adapter lists this ad type among its capabilities, the rejection must come
            // from the banner size; otherwise the ad type itself is unsupported.
            val reason =
                if (adapter.getAllAdTypeCapabilities().contains(fetchOptions.getAdType())) "Unsupported banner size" else "Unsupported ad type"
            analytics.onTpnFetchUnsupportedAdType(mediationRequest, entry.networkModel, reason)
            postNetworkStatus(entry, NetworkStatus.UNSUPPORTED_AD_TYPE)
            return
        }
        fetchFromAdapter(entry, adapter, fetchOptions, forcedFetch)
    }

    /**
     * Sends a fetch-attempt event, starts the adapter fetch and routes its completion to
     * onFetchCompleted on the executor, carrying the forcedFetch flag with it.
     */
    fun fetchFromAdapter(
        entry: WaterfallRequest,
        adapter: NetworkAdapter,
        fetchOptions: FetchOptions,
        forcedFetch: Boolean,
    ) {
        // Send adapter fetch ad event
        val baseEvent = analytics.eventFactory.create(AnalyticsEvent2.TPN_FETCH_ATTEMPT)
        val adType = mediationRequest.getAdType()
        val event = PlacementAdFactory.createPlacementAd(adType,
            "mediationRequest.adType",
            mediationRequest,
            analytics,
            baseEvent,
            adType)
        event.adInstance = AnalyticsReporter.buildNetworkInfo(entry.networkModel)
        event.requestInfo = AnalyticsReporter.buildRequestInfo(mediationRequest)
        event.privacyParams = analytics.privacyParamsFactory.create()
        analytics.blockingEventSender.send(event, false)

        //Fetch on network adapter and listen for its result
        val startInfo = adapter.fetch(fetchOptions)
        // Stored before listeners run, because onFetchCompleted and publishResults read
        // entry.fetchHolder for timing.
        entry.fetchHolder = startInfo
        val fetchFuture = startInfo.fetchResultFuture
        fetchFuture.addListener({ t, thr ->
                                    onFetchCompleted(forcedFetch, entry, startInfo, t, thr)
                                }, executor)


        // When startInfo is not enabled, the model's fetch timeout in seconds guards the fetch; it
        // wraps a copy fed by ForwardingListener rather than fetchFuture, and onFetchException
        // marks TIMEOUT on expiry.
        if (!startInfo.enabled) {
            // Time the fetch out after the network's fetch timeout
            val t = entry.networkModel.getFetchTimeoutSeconds()
            val copy = SettableFuture.create<FetchResult>()
            fetchFuture.addListener(ForwardingListener(fetchFuture, copy), executor)
            val timeout =
                FutureUtils.withTimeout(copy,
                    executor,
                    t.toLong(),
                    TimeUnit.SECONDS)
            timeout.addListener({ result, thr -> onFetchException(entry, result, thr) }, executor)
        } else if (!fetchFuture.isDone) {
            // When enabled and the fetch has not completed synchronously, the entry is marked
            // TIMEOUT at once; the real outcome still reaches onFetchCompleted through the
            // listener above.
            entry.updateResult(FetchResult(System.currentTimeMillis(), FetchFailure.TIMEOUT))
        }
    }

    fun onFetchException(entry: WaterfallRequest, t: FetchResult?, thr: Throwable?) {
        // Only a timeout (the TimeoutException itself or as the cause) is handled here; results
        // and other failures are left to onFetchCompleted.
        if (thr != null && FutureUtils.isTimeout(thr)) {
            entry.updateResult(FetchResult(System.currentTimeMillis(), FetchFailure.TIMEOUT))
        }
    }

    /**
     * Turns a finished adapter fetch into an entry result and matching fetch analytics.
     */
    fun onFetchCompleted(
        isForcedFetch: Boolean,
        entry: WaterfallRequest,
        startInfo: ExpiringFetchHolder,
        t: FetchResult?,
        thr: Throwable?,
    ) {
        // Non-forced results arriving after the audit ends are dropped; forced ones from
        // onAuditTimeout continue.
        if (auditFinished.get() && !isForcedFetch) {
            Logger.debug("Waterfall - we received a result after the audit has been finished, we're not gonna process it...")
            return
        }

        var fetchResult = t
        // Check if our fetch result is null
        if (fetchResult == null) {
            // A missing result becomes an UNKNOWN failure whose message comes from the throwable's
            // cause, else the throwable, else a fixed text.
            val reason = if (thr != null) {
                val cause = thr.cause
                if (cause != null) cause.localizedMessage else thr.localizedMessage
            } else {
                "Unknown issue happened"
            }

            fetchResult = resultFactory.create(FetchFailure(RequestFailure.UNKNOWN, reason))
        }

        val currentTime = System.currentTimeMillis()
        val startTimestamp = entry.fetchHolder?.timestamp ?: 0L

        // Example: fetch started at 1000, result stamped 1800, now 2000, so loadDuration is 1000
        // and adWaitDuration is 200.
        val loadDuration = currentTime - startTimestamp
        val adWaitDuration = currentTime - fetchResult.getTime()

        // Check if we didn't already get a result from this network
        if (entry.updateResult(fetchResult)) {
            val networkModel = entry.networkModel

            // We received a fill, thus the waiting and load times are the same
            val fetchResultFailure = fetchResult.getFetchFailure()
            // A fill reports onTpnFetchFill and CANCELED reports nothing. ADAPTER_NOT_STARTED
            // sends the pool's adapter status; other failures report no-fill, with the message
            // dropped for plain NO_FILL.
            if (fetchResultFailure == null) {
                analytics.onTpnFetchFill(mediationRequest,
                    networkModel,
                    loadDuration,
                    startInfo.enabled,
                    adWaitDuration)
            } else if (fetchResultFailure.getErrorType() != RequestFailure.CANCELED) {
                if (fetchResultFailure.getErrorType() === RequestFailure.ADAPTER_NOT_STARTED) {
                    analytics.onTpnFetchAdapterNotStarted(mediationRequest,
                        networkModel,
                        adapterPool.getStartFailureReason(networkModel.getName()) ?: NotStartedReason.UNKNOWN)
                } else {
                    val message =
                        if (fetchResultFailure.getErrorType() === RequestFailure.NO_FILL) null else fetchResultFailure.getMessage()
                    analytics.onTpnFetchNoFill(mediationRequest,
                        networkModel,
                        loadDuration,
                        startInfo.enabled,
                        adWaitDuration,
                        message)
                }
            }
        }
    }

    /**
     * Listener for each entry's result; decides whether the waterfall ends on a fill, waits on a
     * timeout, moves to the next entry or ends empty.
     */
    fun onNetworkResult(
        entry: WaterfallRequest,
        result: FetchResult,
        currentResult: FetchResult,
    ) {
        // Check if audit has already been stopped
        if (auditFinished.get()) {
            return
        }

        // Check if the fetch was a fill or no fill. If it was a no fill, trigger the
        // next network
        if (currentResult.isSuccess) {
            Logger.debug("Waterfall - Got a fill from ${entry.networkModel.getName()}")
            postNetworkStatus(entry, NetworkStatus.FILL)
            // Stop the audit timeout
            if (auditFinished.compareAndSet(false, true)) {
                // Every entry, the filling one included, is stopped; a status is posted only when
                // stop changed that entry's current result, mapped from its failure type.
                for (otherEntry in entries) {
                    val otherEntryResult = otherEntry.currentResult
                    otherEntry.stop("Waterfall audit stopped")
                    val otherCurrentResult = otherEntry.currentResult
                    if (otherEntryResult != otherCurrentResult) {
                        val fetchFailure = otherCurrentResult.getFetchFailure()
                        val status = when (fetchFailure.getErrorType()) {
                            RequestFailure.SKIPPED -> NetworkStatus.SKIPPED
                            RequestFailure.TIMEOUT -> NetworkStatus.TIMEOUT
                            else -> NetworkStatus.NO_FILL
                        }
                        postNetworkStatus(otherEntry, status)
                    }
                }
            }

            // Runs even if another caller won the compareAndSet; the isDone check in
            // publishResults keeps the future to one completion.
            publishResults()
            if (EventBus.hasReceivers(17)) {
                val eventBusMainThread = EventBus.eventBusMainThread
                val message = eventBusMainThread.obtainMessage(17)
                message.arg1 = placement.getId()
                message.obj = AuctionResult.FILL
                eventBusMainThread.sendMessage(message)
            }
            return
        }

        val currentResultFailure = entry.currentResult.getFetchFailure()
        Logger.debug("Waterfall - Fetch was not successful for ${entry.networkModel.getName()} - Reason: $currentResultFailure")

        // A new result without a failure ends handling here, after logging.
        val resultFailure = result.getFetchFailure() ?: return

        // The posted status follows the entry's current failure: TIMEOUT, SKIPPED, or NO_FILL for
        // anything else.
        if (currentResultFailure != null) {
            val status = when (currentResultFailure.getErrorType()) {
                RequestFailure.TIMEOUT -> NetworkStatus.TIMEOUT
                RequestFailure.SKIPPED -> NetworkStatus.SKIPPED
                else -> NetworkStatus.NO_FILL
            }
            postNetworkStatus(entry, status)
        }

        // If it timed out, no need to process it as it might still fill
        if (resultFailure.getErrorType() === RequestFailure.TIMEOUT) {
            return
        }

        // Check if any network has returned a fill
        var fetchNext = entryIterator.hasNext() && !auditFinished.get()
        // The next entry is fetched only if entries remain, the audit is still running and no
        // entry already holds a success.
        if (fetchNext) {
            for (fetchEntry in entries) {
                if (fetchEntry.currentResult.isSuccess) {
                    fetchNext = false
                    break
                }
            }
        }

        // If there's still one entry in the waterfall and no fill, proceed to next
        // entry
        // Else, we publish the waterfall results
        if (fetchNext) {
            // Fetched without force, so its result is dropped if the audit finishes first.
            startEntryFetch(entryIterator.next(), false)
        } else {
            Logger.debug("Waterfall - No more networks to fetch in the waterfall")

            // Reached when the list is exhausted, the audit is finished or another entry already
            // filled; the message carries NO_FILL in each of these cases.
            publishResults()
            if (EventBus.hasReceivers(17)) {
                val eventBusMainThread = EventBus.eventBusMainThread
                val message = eventBusMainThread.obtainMessage(17)
                message.arg1 = placement.getId()
                message.obj = AuctionResult.NO_FILL
                eventBusMainThread.sendMessage(message)
            }
        }
    }

    /**
     * Creates the waterfall entries for each network model and adds them to an entry list
     */
    fun initEntries() {
        // One default result is shared by every entry until that entry is requested.
        val defaultResult = resultFactory.create(FetchFailure(RequestFailure.NOT_YET_REQUESTED, "Not yet requested"))
        for (networkModel in networkModels) {
            val networkName = networkModel.getName()
            // Adapter lookup locks adapterPool; a null adapter is kept and later rejected by
            // startEntryFetch.
            val adapter = synchronized(adapterPool) {
                adapterPool.getNetworkAdapter(networkName, true)
            }
            val entry = WaterfallRequest(adapter, networkModel, defaultResult, resultFactory)
            // Routes this entry's result pair to onNetworkResult, which drives the waterfall.
            entry.resultCallback = WaterfallRequest.ResultCallback { result, currentResult ->
                onNetworkResult(entry, result, currentResult)
            }
            entries.add(entry)
        }

        entryIterator = entries.iterator()
    }

    /**
     * Collects constructor inputs. mediationRequest is lateinit and must be assigned before
     * WaterfallMediation is built, or the constructor throws UninitializedPropertyAccessException.
     */
    class Builder(
        val placement: Placement,
        val adapterPool: AdapterPool,
        val requestTracker: ImpressionsStore,
        val fetchTracker: ScreenUtils,
        val networkModels: List<NetworkModel>,
        val analytics: AnalyticsReporter,
        val resultFactory: FetchResult.Factory,
    ) {
        /**
         * Milliseconds; left at 0, scheduleAuditTimeout schedules with no delay.
         */
        var auditTimeout = 0
        lateinit var mediationRequest: MediationRequest
        /**
         * Every build shares the ExecutorPool instance for timeouts and fetch listeners.
         */
        val executor: ScheduledThreadPoolExecutor = ExecutorPool.getInstance()
        var clock: Utils.ClockHelper = Utils.ClockHelper()
    }

    /**
     * Each entry is followed by a newline and tab; an empty list prints a single None line.
     */
    override fun toString(): String {
        return StringBuilder("\nWaterfall Mediation Networks:\n").apply {
            if (entries.isEmpty()) {
                append("\t+-- ")
                append("None")
            } else {
                entries.forEach {
                    append(it)
                    append("\n\t")
                }
            }
        }.toString()
    }

    /**
     * Final outcome, sent as the obj of EventBus message 17 with the placement id.
     */
    enum class AuctionResult {
        FILL, NO_FILL, TIMEOUT
    }

    /**
     * Per-entry states, sent inside a StatusEvent as EventBus message 16.
     */
    enum class NetworkStatus {
        REQUESTING, FILL, NO_FILL, TIMEOUT, SKIPPED, CAPPED, ADAPTER_ERROR, UNSUPPORTED_AD_TYPE
    }

    class StatusEvent(val status: NetworkStatus, val networkName: String, val instanceId: String)

    companion object {
        @JvmStatic
        fun postNetworkStatus(entry: WaterfallRequest, status: NetworkStatus) {
            // Skips building the event when message 16 has no receivers; otherwise posts it
            // through the main-thread handler.
            if (!EventBus.hasReceivers(16)) {
                return
            }
            val networkModel = entry.networkModel
            val event = StatusEvent(status, networkModel.getName(), networkModel.getInstanceId())
            val uiThread = EventBus.eventBusMainThread
            uiThread.sendMessage(uiThread.obtainMessage(16, event))
        }
    }
}
