/*
 * Turns mediation, auction, banner-refresh, network-fetch and show callbacks into analytics
 * events, and passes each event to a blocking sender. Almost every handler follows the same path.
 * It creates an event of a fixed type from the factory and runs it through applyAutoRequestState,
 * which returns a copy, so later edits must target the returned event. It then attaches request,
 * ad-instance and response-header blocks built by the companion helpers, adds privacy params and
 * handler-specific entries to the params map, and sends. The companion builders only map
 * NetworkModel, MediationRequest and AuctionData into parameter objects, and @JvmStatic lets Java
 * callers reach them without an instance. Only onMediationStart can delay sending: it waits for
 * adapter readiness and finishes on the IO executor.
 */
package com.fyber.offerwall

import android.text.TextUtils
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.internal.TrackingIDsUtils
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Holds no per-request state besides its injected collaborators: each handler builds a fresh
 * event. Callbacks can therefore arrive in any order, and a repeated callback simply yields a
 * repeated event. The AutoRequestController is received as a Lazy and is first resolved inside
 * applyAutoRequestState, when the first event needing auto-request state is built.
 */
class AnalyticsReporter(
    val eventFactory: AnalyticsEvent.EventFactory,
    val privacyParamsFactory: ConsentParams.PrivacyParamsFactory,
    ioExecutorService: ScheduledThreadPoolExecutor,
    val clockHelper: Utils.ClockHelper,
    val screenUtils: ScreenUtils,
    val blockingEventSender: AnalyticsEventSender,
    val trackingIDsUtils: TrackingIDsUtils,
    val fullscreenAdCloseTimestampTracker: FullscreenCloseTracker,
    val autoRequestController: Lazy<AutoRequestController>,
    val sdkStartReporter: SdkStartReporter,
) : MediationEventListener {

    /**
     * Exposes the pool through the narrower ScheduledExecutorService type. In this class it runs
     * only the adapter-report listener of onMediationStart, so report building and the delayed
     * send happen on this executor rather than on the thread that called onMediationStart.
     */
    val ioExecutor: ScheduledExecutorService = ioExecutorService

    /**
     * Sends an FMP_LATE_LOAD_ERROR event with the caller's latency and error message.
     * applyAuctionInfo receives a null network model, so the ad instance falls back to
     * AdUnitParams holding only the ad unit priority. A null auctionData yields response headers
     * whose fields are all null.
     */
    override fun onAdLoadSucceeded(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        errorMessage: String,
        requestLatency: Long
    ) {
        // The order of the chain matters. applyAutoRequestState returns a copy carrying
        // auto_requesting_enabled, and applyAuctionInfo copies that again with the instance,
        // request and header blocks. Only this final copy is stored in event, edited below and
        // sent.
        val event = eventFactory.create(AnalyticsEvent2.FMP_LATE_LOAD_ERROR)
            .applyAutoRequestState(placement.adType, placement.id)
            .applyAuctionInfo(null, adUnit, mediationRequest, auctionData)
        event.privacyParams = privacyParamsFactory.create()
        event.params["latency"] = requestLatency
        event.params["error_message"] = errorMessage
        blockingEventSender.send(event, false)
    }

    /**
     * Sends FMP_LOAD_ERROR with the same blocks as the late-load error, plus a fallback flag
     * telling whether a fallback was available when the fetch completed.
     */
    override fun onAdFetchCompleted(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        errorMessage: String,
        requestLatency: Long,
        fallbackAvailable: Boolean
    ) {
        val event = eventFactory.create(AnalyticsEvent2.FMP_LOAD_ERROR)
            .applyAutoRequestState(placement.adType, placement.id)
            .applyAuctionInfo(null, adUnit, mediationRequest, auctionData)
        event.privacyParams = privacyParamsFactory.create()
        event.params["latency"] = requestLatency
        event.params["error_message"] = errorMessage
        event.params["fallback"] = fallbackAvailable
        blockingEventSender.send(event, false)
    }

    /**
     * Sends AUCTION_INVALID_RESPONSE_ERROR. No auction data is available, so responseHeaders is
     * never set and the ad instance is the priority-only AdUnitParams of the ad unit.
     */
    override fun onPlacementRequested(placement: Placement, adUnit: AdUnit, mediationRequest: MediationRequest) {
        val event = eventFactory.create(AnalyticsEvent2.AUCTION_INVALID_RESPONSE_ERROR)
            .applyAutoRequestState(placement.adType, placement.id)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.adInstance = AdUnitParams(adUnit.priority)
        event.privacyParams = privacyParamsFactory.create()
        blockingEventSender.send(event, false)
    }

    /**
     * Sends AUCTION_TMN_FILL_RESPONSE, built exactly like the placement-requested event: request
     * info, priority-only instance and privacy params, with no extra params.
     */
    override fun onPlacementSkipped(placement: Placement, adUnit: AdUnit, mediationRequest: MediationRequest) {
        val event = eventFactory.create(AnalyticsEvent2.AUCTION_TMN_FILL_RESPONSE)
            .applyAutoRequestState(placement.adType, placement.id)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.adInstance = AdUnitParams(adUnit.priority)
        event.privacyParams = privacyParamsFactory.create()
        blockingEventSender.send(event, false)
    }

    /**
     * Sends AUCTION_RESPONSE_ERROR. Unlike the other handlers it computes latency itself, from the
     * finishedAt timestamp it is given, and it also records the status code, the error message and
     * the fallback flag.
     */
    override fun onAdFetchFailed(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        finishedAt: Long,
        requestStatus: Int,
        errorMessage: String,
        fallbackAvailable: Boolean
    ) {
        val currentTime = System.currentTimeMillis()
        // Wall-clock difference. With finishedAt = 10_000 and currentTime = 10_340, latency is 340
        // ms. A finishedAt later than the current clock gives a negative value, which is sent
        // unchanged.
        val requestLatency: Long = currentTime - finishedAt
        val event = eventFactory.create(AnalyticsEvent2.AUCTION_RESPONSE_ERROR)
            .applyAutoRequestState(placement.adType, placement.id)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.adInstance = AdUnitParams(adUnit.priority)
        event.privacyParams = privacyParamsFactory.create()
        event.params["latency"] = requestLatency
        event.params["status_code"] = requestStatus
        event.params["error_message"] = errorMessage
        event.params["fallback"] = fallbackAvailable
        blockingEventSender.send(event, false)
    }

    /**
     * Sends AUCTION_REQUEST after a waterfall audit. When the audit carries a network result, its
     * NetworkModel supplies the full instance block. Otherwise a WaterfallInstanceParams with only
     * the audited ad unit's priority and four nulls is used, so the instance block is never
     * missing.
     */
    override fun onWaterfallAudited(
        mediationRequest: MediationRequest,
        requestLatency: Long,
        placement: Placement,
        auditResult: WaterfallAuditResult,
        fallbackAvailable: Boolean
    ) {
        val adInstance = auditResult.winner?.let { buildNetworkInfo(it.networkModel) }
            ?: WaterfallInstanceParams(auditResult.adUnit.priority, null, null, null, null)
        val event = eventFactory.create(AnalyticsEvent2.AUCTION_REQUEST)
            .applyAutoRequestState(placement.adType, placement.id)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.adInstance = adInstance
        event.privacyParams = privacyParamsFactory.create()
        event.params["latency"] = requestLatency
        event.params["fast_first_request"] = mediationRequest.isFastFirstRequest
        event.params["fallback"] = fallbackAvailable
        // Uses the raw pricingValue rather than extractPricingValue, so a zero price is sent as
        // 0.0 instead of being dropped. With no network result the ecpm entry is null.
        event.params["ecpm"] = auditResult.winner?.pricingValue
        blockingEventSender.send(event, false)
    }

    /**
     * Sends BANNER_API_CANNOT_REFRESH with the banner refresh interval. A null show is passed
     * straight to the builders, giving the AdUnit.EMPTY placeholder instance and all-null headers
     * instead of leaving the blocks unset. No privacy params are attached.
     */
    override fun onWaterfallStarted(mediationRequest: MediationRequest, show: PlacementShow?) {
        val event = eventFactory.create(AnalyticsEvent2.BANNER_API_CANNOT_REFRESH)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.adInstance = buildNetworkInfo(show?.fallbackNetworkModel)
        event.responseHeaders = buildResponseHeaders(show?.fallbackTiming)
        event.params["refresh_interval"] = mediationRequest.bannerRefreshInterval
        blockingEventSender.send(event, false)
    }

    /**
     * Sends BANNER_HIDE with the request, the show's fallback instance and its timing headers. It
     * has no refresh interval and no privacy params.
     */
    override fun onWaterfallCancelled(mediationRequest: MediationRequest, show: PlacementShow?) {
        val event = eventFactory.create(AnalyticsEvent2.BANNER_HIDE)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.adInstance = buildNetworkInfo(show?.fallbackNetworkModel)
        event.responseHeaders = buildResponseHeaders(show?.fallbackTiming)
        blockingEventSender.send(event, false)
    }

    /**
     * Sends BANNER_REFRESH_FAILED_NOT_VISIBLE. It skips applyAutoRequestState, so the factory's
     * own event instance is edited and sent, and it never carries auto_requesting_enabled.
     */
    override fun onWaterfallPaused(mediationRequest: MediationRequest, show: PlacementShow?) {
        val event = eventFactory.create(AnalyticsEvent2.BANNER_REFRESH_FAILED_NOT_VISIBLE)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.adInstance = buildNetworkInfo(show?.fallbackNetworkModel)
        event.responseHeaders = buildResponseHeaders(show?.fallbackTiming)
        event.params["refresh_interval"] = mediationRequest.bannerRefreshInterval
        blockingEventSender.send(event, false)
    }

    /**
     * Sends BANNER_UNHIDE, built like the banner-hide event. A null show again produces the
     * placeholder instance and empty headers.
     */
    override fun onWaterfallExhausted(mediationRequest: MediationRequest, show: PlacementShow?) {
        val event = eventFactory.create(AnalyticsEvent2.BANNER_UNHIDE)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.adInstance = buildNetworkInfo(show?.fallbackNetworkModel)
        event.responseHeaders = buildResponseHeaders(show?.fallbackTiming)
        blockingEventSender.send(event, false)
    }

    /**
     * Sends BANNER_DESTROY without auto-request state. Because of the let calls, a missing show or
     * missing fallback data leaves adInstance and responseHeaders null, unlike the sibling banner
     * handlers, which always fill placeholders.
     */
    override fun onWaterfallFinished(mediationRequest: MediationRequest, show: PlacementShow?) {
        val event = eventFactory.create(AnalyticsEvent2.BANNER_DESTROY)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.adInstance = show?.fallbackNetworkModel?.let { buildNetworkInfo(it) }
        event.responseHeaders = show?.fallbackTiming?.let { buildResponseHeaders(it) }
        blockingEventSender.send(event, false)
    }

    /**
     * Sends AUCTION_FMP_RESPONSE_FAILURE with the error message and fallback flag. The ad instance
     * is the priority-only AdUnitParams because no network model is passed.
     */
    override fun onAdReady(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        errorMessage: String,
        fallbackAvailable: Boolean
    ) {
        val event = eventFactory.create(AnalyticsEvent2.AUCTION_FMP_RESPONSE_FAILURE)
            .applyAutoRequestState(placement.adType, placement.id)
            .applyAuctionInfo(null, adUnit, mediationRequest, auctionData)
        event.privacyParams = privacyParamsFactory.create()
        event.params["error_message"] = errorMessage
        event.params["fallback"] = fallbackAvailable
        blockingEventSender.send(event, false)
    }

    /**
     * Sends AUCTION_PMN_RESPONSE_FAILURE with the error message. There is no fallback flag or
     * latency here.
     */
    override fun onAdStarted(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        errorMessage: String
    ) {
        val event = eventFactory.create(AnalyticsEvent2.AUCTION_PMN_RESPONSE_FAILURE)
            .applyAutoRequestState(placement.adType, placement.id)
            .applyAuctionInfo(null, adUnit, mediationRequest, auctionData)
        event.params["error_message"] = errorMessage
        event.privacyParams = privacyParamsFactory.create()
        blockingEventSender.send(event, false)
    }

    /**
     * Sends AUCTION_PMN_RESPONSE_SUCCESS. A network model is given, so the instance block comes
     * from buildNetworkInfo (name, instance code, partner count, ad unit id). This is the only
     * network handler whose auctionData is non-null.
     */
    override fun onNetworkLoadStarted(
        networkModel: NetworkModel,
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData
    ) {
        val event = eventFactory.create(AnalyticsEvent2.AUCTION_PMN_RESPONSE_SUCCESS)
            .applyAutoRequestState(placement.adType, placement.id)
            .applyAuctionInfo(networkModel, adUnit, mediationRequest, auctionData)
        event.privacyParams = privacyParamsFactory.create()
        blockingEventSender.send(event, false)
    }

    /**
     * Sends PMN_LOAD_REQUEST with the network instance block. A null auctionData gives all-null
     * response headers.
     */
    override fun onNetworkLoadFinished(
        networkModel: NetworkModel,
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?
    ) {
        val event = eventFactory.create(AnalyticsEvent2.PMN_LOAD_REQUEST)
            .applyAutoRequestState(placement.adType, placement.id)
            .applyAuctionInfo(networkModel, adUnit, mediationRequest, auctionData)
        event.privacyParams = privacyParamsFactory.create()
        blockingEventSender.send(event, false)
    }

    /**
     * Sends PMN_LOAD_TIMEOUT with the measured latency and the timeout value under pmn_timeout.
     */
    override fun onNetworkAdLoaded(
        networkModel: NetworkModel,
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        requestLatency: Long,
        timeout: Int
    ) {
        val event = eventFactory.create(AnalyticsEvent2.PMN_LOAD_TIMEOUT)
            .applyAutoRequestState(placement.adType, placement.id)
            .applyAuctionInfo(networkModel, adUnit, mediationRequest, auctionData)
        event.privacyParams = privacyParamsFactory.create()
        event.params["latency"] = requestLatency
        event.params["pmn_timeout"] = timeout
        blockingEventSender.send(event, false)
    }

    /**
     * Sends PMN_LOAD_ERROR with latency and error message for the given network instance.
     */
    override fun onNetworkAdFailed(
        networkModel: NetworkModel,
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        errorMessage: String,
        requestLatency: Long
    ) {
        val event = eventFactory.create(AnalyticsEvent2.PMN_LOAD_ERROR)
            .applyAutoRequestState(placement.adType, placement.id)
            .applyAuctionInfo(networkModel, adUnit, mediationRequest, auctionData)
        event.privacyParams = privacyParamsFactory.create()
        event.params["latency"] = requestLatency
        event.params["error_message"] = errorMessage
        blockingEventSender.send(event, false)
    }

    /**
     * Sends PMN_LATE_LOAD_ERROR. Its content matches the PMN load-error event (latency and error
     * message); only the event type differs.
     */
    override fun onNetworkAdClosed(
        networkModel: NetworkModel,
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        errorMessage: String,
        requestLatency: Long
    ) {
        val event = eventFactory.create(AnalyticsEvent2.PMN_LATE_LOAD_ERROR)
            .applyAutoRequestState(placement.adType, placement.id)
            .applyAuctionInfo(networkModel, adUnit, mediationRequest, auctionData)
        event.privacyParams = privacyParamsFactory.create()
        event.params["latency"] = requestLatency
        event.params["error_message"] = errorMessage
        blockingEventSender.send(event, false)
    }

    /**
     * Sends PMN_LATE_LOAD_SUCCESS with the network instance block and latency.
     */
    override fun onNetworkAdShown(
        networkModel: NetworkModel,
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        requestLatency: Long
    ) {
        val event = eventFactory.create(AnalyticsEvent2.PMN_LATE_LOAD_SUCCESS)
            .applyAutoRequestState(placement.adType, placement.id)
            .applyAuctionInfo(networkModel, adUnit, mediationRequest, auctionData)
        event.privacyParams = privacyParamsFactory.create()
        event.params["latency"] = requestLatency
        blockingEventSender.send(event, false)
    }

    /**
     * Sends FMP_LATE_LOAD_SUCCESS with latency. With no network model, the instance is the ad unit
     * priority only.
     */
    override fun onAdClicked(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        requestLatency: Long
    ) {
        val event = eventFactory.create(AnalyticsEvent2.FMP_LATE_LOAD_SUCCESS)
            .applyAutoRequestState(placement.adType, placement.id)
            .applyAuctionInfo(null, adUnit, mediationRequest, auctionData)
        event.privacyParams = privacyParamsFactory.create()
        event.params["latency"] = requestLatency
        blockingEventSender.send(event, false)
    }

    /**
     * Sends FMP_LOAD_REQUEST carrying only the fallback flag beyond the shared blocks.
     */
    override fun onAdDismissed(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        fallbackAvailable: Boolean
    ) {
        val event = eventFactory.create(AnalyticsEvent2.FMP_LOAD_REQUEST)
            .applyAutoRequestState(placement.adType, placement.id)
            .applyAuctionInfo(null, adUnit, mediationRequest, auctionData)
        event.privacyParams = privacyParamsFactory.create()
        event.params["fallback"] = fallbackAvailable
        blockingEventSender.send(event, false)
    }

    /**
     * Sends FMP_LOAD_SUCCESS with latency and fallback flag.
     */
    override fun onAdImpression(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        requestLatency: Long,
        fallbackAvailable: Boolean
    ) {
        val event = eventFactory.create(AnalyticsEvent2.FMP_LOAD_SUCCESS)
            .applyAutoRequestState(placement.adType, placement.id)
            .applyAuctionInfo(null, adUnit, mediationRequest, auctionData)
        event.privacyParams = privacyParamsFactory.create()
        event.params["latency"] = requestLatency
        event.params["fallback"] = fallbackAvailable
        blockingEventSender.send(event, false)
    }

    /**
     * Sends FMP_LOAD_TIMEOUT. The timeout argument is stored as exchange_timeout, next to latency
     * and the fallback flag.
     */
    override fun onAdRewarded(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        requestLatency: Long,
        timeout: Int,
        fallbackAvailable: Boolean
    ) {
        val event = eventFactory.create(AnalyticsEvent2.FMP_LOAD_TIMEOUT)
            .applyAutoRequestState(placement.adType, placement.id)
            .applyAuctionInfo(null, adUnit, mediationRequest, auctionData)
        event.privacyParams = privacyParamsFactory.create()
        event.params["latency"] = requestLatency
        event.params["exchange_timeout"] = timeout
        event.params["fallback"] = fallbackAvailable
        blockingEventSender.send(event, false)
    }

    /**
     * Sends PMN_LOAD_SUCCESS with the network instance block and latency.
     */
    override fun onNetworkAdExpired(
        networkModel: NetworkModel,
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        requestLatency: Long
    ) {
        val event = eventFactory.create(AnalyticsEvent2.PMN_LOAD_SUCCESS)
            .applyAutoRequestState(placement.adType, placement.id)
            .applyAuctionInfo(networkModel, adUnit, mediationRequest, auctionData)
        event.privacyParams = privacyParamsFactory.create()
        event.params["latency"] = requestLatency
        blockingEventSender.send(event, false)
    }

    /**
     * Sends BANNER_REFRESH_TRIGGER. refresh_interval comes from recoveryIn rather than the
     * request's banner interval, and it is nullable, so the entry may be null.
     */
    override fun onRequestRetry(mediationRequest: MediationRequest, recoveryIn: Int?) {
        val event = eventFactory.create(AnalyticsEvent2.BANNER_REFRESH_TRIGGER)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.params["refresh_interval"] = recoveryIn
        blockingEventSender.send(event, false)
    }

    /**
     * Sends BANNER_REFRESH_STOPPED with both the banner refresh interval and the no-fill limit
     * taken from the request. No instance block or privacy params are attached.
     */
    override fun onRequestStarted(mediationRequest: MediationRequest) {
        val event = eventFactory.create(AnalyticsEvent2.BANNER_REFRESH_STOPPED)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.params["refresh_interval"] = mediationRequest.bannerRefreshInterval
        event.params["refresh_no_fill_limit"] = mediationRequest.bannerRefreshLimit
        blockingEventSender.send(event, false)
    }

    /**
     * Sends BANNER_REFRESH_NO_FILL with request info and the request's refresh interval.
     */
    override fun onRequestEnded(mediationRequest: MediationRequest) {
        val event = eventFactory.create(AnalyticsEvent2.BANNER_REFRESH_NO_FILL)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.params["refresh_interval"] = mediationRequest.bannerRefreshInterval
        blockingEventSender.send(event, false)
    }

    /**
     * Sends BANNER_REFRESH_ONGOING_REQUEST, built like the no-fill banner event.
     */
    override fun onRequestCancelled(mediationRequest: MediationRequest) {
        val event = eventFactory.create(AnalyticsEvent2.BANNER_REFRESH_ONGOING_REQUEST)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.params["refresh_interval"] = mediationRequest.bannerRefreshInterval
        blockingEventSender.send(event, false)
    }

    /**
     * Sends BANNER_REFRESH_FAILED_WRONG_MODE. Here refresh_interval is the non-null recoveryIn
     * argument, not the request's own interval.
     */
    override fun onRequestAttempt(mediationRequest: MediationRequest, recoveryIn: Int) {
        val event = eventFactory.create(AnalyticsEvent2.BANNER_REFRESH_FAILED_WRONG_MODE)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.params["refresh_interval"] = recoveryIn
        blockingEventSender.send(event, false)
    }

    /**
     * Sends AUCTION_RESPONSE_SUCCESS with latency, HTTP-style response code and fallback flag. The
     * ad type and placement for auto-request state come from the request, since no Placement is
     * passed.
     */
    override fun onNetworkResponded(
        mediationRequest: MediationRequest,
        adUnit: AdUnit,
        latency: Long,
        responseCode: Int,
        fallbackAvailable: Boolean
    ) {
        val event = eventFactory.create(AnalyticsEvent2.AUCTION_RESPONSE_SUCCESS)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.adInstance = AdUnitParams(adUnit.priority)
        event.privacyParams = privacyParamsFactory.create()
        event.params["latency"] = latency
        event.params["status_code"] = responseCode
        event.params["fallback"] = fallbackAvailable
        blockingEventSender.send(event, false)
    }

    /**
     * Sends AUCTION_FMP_RESPONSE_SUCCESS with the fallback flag and the priority-only instance.
     */
    override fun onAdLoadCancelled(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        fallbackAvailable: Boolean
    ) {
        val event = eventFactory.create(AnalyticsEvent2.AUCTION_FMP_RESPONSE_SUCCESS)
            .applyAutoRequestState(placement.adType, placement.id)
            .applyAuctionInfo(null, adUnit, mediationRequest, auctionData)
        event.privacyParams = privacyParamsFactory.create()
        event.params["fallback"] = fallbackAvailable
        blockingEventSender.send(event, false)
    }

    /**
     * Sends AUCTION_REQUEST_TIMEOUT. The configured timeout goes under auction_request_timeout,
     * next to the observed latency.
     */
    override fun onNetworkTimedOut(
        mediationRequest: MediationRequest,
        adUnit: AdUnit,
        latency: Long,
        timeout: Int,
        fallbackAvailable: Boolean
    ) {
        val event = eventFactory.create(AnalyticsEvent2.AUCTION_REQUEST_TIMEOUT)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.adInstance = AdUnitParams(adUnit.priority)
        event.privacyParams = privacyParamsFactory.create()
        event.params["auction_request_timeout"] = timeout
        event.params["latency"] = latency
        event.params["fallback"] = fallbackAvailable
        blockingEventSender.send(event, false)
    }

    /**
     * Sends BANNER_REFRESH_UI_ERROR. A null network model yields the AdUnit.EMPTY placeholder
     * instance rather than an absent block.
     */
    override fun onNetworkSkipped(mediationRequest: MediationRequest, networkModel: NetworkModel?, errorMessage: String) {
        val event = eventFactory.create(AnalyticsEvent2.BANNER_REFRESH_UI_ERROR)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.adInstance = buildNetworkInfo(networkModel)
        event.params["refresh_interval"] = mediationRequest.bannerRefreshInterval
        event.params["error_message"] = errorMessage
        blockingEventSender.send(event, false)
    }

    /**
     * Sends AUCTION_NO_FILL with the priority-only instance and the fallback flag.
     */
    override fun onAdRequestFinished(placement: Placement, adUnit: AdUnit, mediationRequest: MediationRequest, fallbackAvailable: Boolean) {
        val event = eventFactory.create(AnalyticsEvent2.AUCTION_NO_FILL)
            .applyAutoRequestState(placement.adType, placement.id)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.adInstance = AdUnitParams(adUnit.priority)
        event.privacyParams = privacyParamsFactory.create()
        event.params["fallback"] = fallbackAvailable
        blockingEventSender.send(event, false)
    }

    /**
     * Sends MEDIATION_START with the cached flag and time since launch. With adapters it defers
     * sending until the adapter status repository is ready, so callers must not expect the event
     * to have been sent when this returns.
     */
    fun onMediationStart(adapters: List<NetworkAdapter>?, cached: Boolean) {
        // Milliseconds since the launch time recorded by trackingIDsUtils. For example, a launch
        // at 1_000 and a current time of 4_500 gives 3_500.
        val launchTime = System.currentTimeMillis() - trackingIDsUtils.launchTime
        val event = eventFactory.create(AnalyticsEvent2.MEDIATION_START)
        event.params["cached"] = cached
        event.params["latency"] = launchTime
        // With a null or empty list there are no adapter reports to wait for, so the event is sent
        // at once without adapterReports.
        if (adapters.isNullOrEmpty()) {
            blockingEventSender.send(event, false)
        } else {
            val adapterRepository = ServiceLocator.instance.getAdapterStatusRepository()
            // The listener runs on ioExecutor once the readiness result completes. It builds
            // reports for the given adapters from the repository, then sends the same event object
            // captured here.
            adapterRepository.ready.addListener(
                {
                    event.adapterReports = AdapterReportUtils.buildAdapterReports(
                        adapters,
                        adapterRepository,
                        false
                    )
                    blockingEventSender.send(event, false)
                }, ioExecutor
            )
        }
    }

    /**
     * Sends FILL_DISCARDED with the fill's age. The age is measured from when the placement
     * request started, so a request started at 2_000 and discarded at 9_000 reports 7_000.
     */
    fun onFillDiscarded(placementRequestResult: PlacementRequestResult) {
        val age = System.currentTimeMillis() - placementRequestResult.fetchTime
        val event = eventFactory.create(AnalyticsEvent2.FILL_DISCARDED)
            .applyAutoRequestState(placementRequestResult.adType, placementRequestResult.placementId)
        // fillResultInfo edits the copied event in place, setting the request and instance blocks
        // from the request result.
        event.fillResultInfo(placementRequestResult)
        event.params["age"] = age
        event.privacyParams = privacyParamsFactory.create()
        blockingEventSender.send(event, false)
    }

    /**
     * Sends SNOOPY_MISSING_METADATA for a show whose metadata could not be collected. triggered_by
     * is always "impression" and reason is the enum's toString. No auto-request state or privacy
     * params are attached.
     */
    fun onSnoopyMissingMetadata(placementShow: PlacementShow, reason: MissingMetadataException.MissingMetadataReason) {
        val event = eventFactory.create(AnalyticsEvent2.SNOOPY_MISSING_METADATA)
        event.requestInfo = buildRequestInfo(placementShow.placementRequestResult.mediationRequest)
        event.adInstance = buildNetworkInfo(placementShow.fallbackNetworkModel)
        event.responseHeaders = buildResponseHeaders(placementShow.fallbackTiming)
        event.params["triggered_by"] = "impression"
        event.params["reason"] = reason.toString()
        blockingEventSender.send(event, false)
    }

    /**
     * Sends TPN_FETCH_ATTEMPT when a non-traditional network's fetch has started, with the network
     * instance and the request.
     */
    fun onTpnFetchAttempt(mediationRequest: MediationRequest, networkModel: NetworkModel) {
        val event = eventFactory.create(AnalyticsEvent2.TPN_FETCH_ATTEMPT)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.adInstance = buildNetworkInfo(networkModel)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.privacyParams = privacyParamsFactory.create()
        blockingEventSender.send(event, false)
    }

    /**
     * Sends TPN_FETCH_UNSUPPORTED_AD_TYPE with the network instance, the request and the error
     * message.
     */
    fun onTpnFetchUnsupportedAdType(mediationRequest: MediationRequest, networkModel: NetworkModel, errorMessage: String) {
        val event = eventFactory.create(AnalyticsEvent2.TPN_FETCH_UNSUPPORTED_AD_TYPE)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.adInstance = buildNetworkInfo(networkModel)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.privacyParams = privacyParamsFactory.create()
        event.params["error_message"] = errorMessage
        blockingEventSender.send(event, false)
    }

    /**
     * Sends TPN_FETCH_TIMEOUT. tmn_timeout is read from the network model's own timeout() rather
     * than passed in, next to the measured latency and the cached flag.
     */
    fun onTpnFetchTimeout(
        mediationRequest: MediationRequest,
        networkModel: NetworkModel,
        latency: Long,
        isCached: Boolean
    ) {
        val event = eventFactory.create(AnalyticsEvent2.TPN_FETCH_TIMEOUT)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.adInstance = buildNetworkInfo(networkModel)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.privacyParams = privacyParamsFactory.create()
        event.params["latency"] = latency
        event.params["tmn_timeout"] = networkModel.timeout
        event.params["cached"] = isCached
        blockingEventSender.send(event, false)
    }

    /**
     * Sends TPN_FETCH_FILL with latency, cached flag, age, the model's raw pricingValue as ecpm,
     * and its timeout.
     */
    fun onTpnFetchFill(
        mediationRequest: MediationRequest,
        networkModel: NetworkModel,
        latency: Long,
        isCached: Boolean,
        age: Long
    ) {
        val event = eventFactory.create(AnalyticsEvent2.TPN_FETCH_FILL)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.adInstance = buildNetworkInfo(networkModel)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.privacyParams = privacyParamsFactory.create()
        event.params["latency"] = latency
        event.params["cached"] = isCached
        event.params["age"] = age
        event.params["ecpm"] = networkModel.pricingValue
        event.params["tmn_timeout"] = networkModel.timeout
        blockingEventSender.send(event, false)
    }

    /**
     * Sends SHOW_FAIL_ERROR. addAgeAndLatency first fills the request and instance blocks from the
     * show and adds age and latency. addFallbackInfo then adds fallback entries depending on the
     * show options, and the headers come from the show's fallback timing. A null errorMessage is
     * stored as a null entry.
     */
    fun onShowFailError(placementShow: PlacementShow, latency: Long, age: Long, errorMessage: String?) {
        val event = eventFactory.create(AnalyticsEvent2.SHOW_FAIL_ERROR)
            .applyAutoRequestState(
                placementShow.placementRequestResult.adType,
                placementShow.placementRequestResult.placementId
            )
        // Works on the copy returned by applyAutoRequestState: addAgeAndLatency and fillShowInfo
        // mutate that object rather than copying it.
        event.addAgeAndLatency(placementShow, latency, age)
        event.addFallbackInfo(placementShow)
        event.params["error_message"] = errorMessage
        event.responseHeaders = buildResponseHeaders(placementShow.fallbackTiming)
        blockingEventSender.send(event, false)
    }

    /**
     * Sends TPN_FETCH_ADAPTER_NOT_STARTED. The error_message entry is the reason's description,
     * not free text.
     */
    fun onTpnFetchAdapterNotStarted(
        mediationRequest: MediationRequest,
        networkModel: NetworkModel,
        reason: NotStartedReason
    ) {
        val event = eventFactory.create(AnalyticsEvent2.TPN_FETCH_ADAPTER_NOT_STARTED)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.adInstance = buildNetworkInfo(networkModel)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.privacyParams = privacyParamsFactory.create()
        event.params["error_message"] = reason.description
        blockingEventSender.send(event, false)
    }

    /**
     * Sends TPN_FETCH_NOFILL with latency, cached flag, age and the model timeout. The error
     * message is optional.
     */
    fun onTpnFetchNoFill(
        mediationRequest: MediationRequest,
        networkModel: NetworkModel,
        latency: Long,
        isCached: Boolean,
        age: Long,
        errorMessage: String?
    ) {
        val event = eventFactory.create(AnalyticsEvent2.TPN_FETCH_NOFILL)
            .applyAutoRequestState(mediationRequest.adType, mediationRequest.placementId)
        event.adInstance = buildNetworkInfo(networkModel)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.privacyParams = privacyParamsFactory.create()
        event.params["latency"] = latency
        event.params["cached"] = isCached
        event.params["age"] = age
        event.params["tmn_timeout"] = networkModel.timeout
        // The error_message key is added only for a non-null, non-empty message. Otherwise the key
        // is absent rather than null.
        if (errorMessage != null && !TextUtils.isEmpty(errorMessage)) {
            event.params["error_message"] = errorMessage
        }
        blockingEventSender.send(event, false)
    }

    /**
     * Sends AUCTION_FALLBACK describing a fallback attempt. It has no auto-request state. The
     * fallback flag, name and reason come from the attempt, and the reason is null when the
     * attempt has none.
     */
    fun onAuctionFallback(
        scheduledInstance: NetworkModel?,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        resultSource: PlacementRequestResult.FallbackAttempt
    ) {
        val event = eventFactory.create(AnalyticsEvent2.AUCTION_FALLBACK)
        // With a scheduled instance, its full network block is used and its price becomes ecpm.
        // Without one, the ad unit's priority stands in and ecpm is null.
        event.adInstance = scheduledInstance?.let { buildNetworkInfo(it) } ?: AdUnitParams(adUnit.priority)
        event.requestInfo = buildRequestInfo(mediationRequest)
        event.privacyParams = privacyParamsFactory.create()
        event.params["ecpm"] = scheduledInstance?.pricingValue
        event.params["fallback"] = resultSource.isFallback
        event.params["fallback_name"] = resultSource.name
        event.params["fallback_reason"] = resultSource.reason?.value
        blockingEventSender.send(event, false)
    }

    /**
     * Decides the auto-request state and returns a copy of the event carrying it. The caller must
     * use the returned event. Banners are always UNDEFINED. Other ad types first use the
     * placement's default ad unit request option, then the per-placement state when that option is
     * null. For example, with global true, option null and placement state false, the result is
     * FALSE. With placement state true, it matches global and becomes UNDEFINED.
     */
    fun AnalyticsEvent.applyAutoRequestState(
        adType: Constants.AdType,
        placementId: Int,
    ): AnalyticsEvent {
        // Reading value resolves the Lazy on the first call. Later calls reuse the same
        // controller.
        val autoRequestController = autoRequestController.value
        val autoRequestState = if (adType == Constants.AdType.BANNER) {
            TriState.UNDEFINED
        } else {
            var enabled: Boolean? = autoRequestController.placementRetriever(placementId)
                .defaultAdUnit.status.value
            // The per-placement state is used only when the ad unit option is unset. An explicit
            // ad unit option always wins.
            if (enabled == null) {
                enabled = autoRequestController.autoRequestOverrides.get(placementId)
            }
            // a placement setting equal to the global one is reported as undefined
            if (enabled == autoRequestController.globalAutoRequestEnabled.get()) {
                enabled = null
            }
            // A null enabled, whether never set or cleared by the global comparison, maps to
            // UNDEFINED.
            when (enabled) {
                true -> TriState.TRUE
                false -> TriState.FALSE
                else -> TriState.UNDEFINED
            }
        }

        val event = copy()
        // The param is written only when the TriState's value is non-null, so the key is added to
        // the copy conditionally rather than always.
        autoRequestState.value?.let { event.params["auto_requesting_enabled"] = it }
        return event
    }

    companion object {
        /**
         * Returns a new event with the instance, request and header blocks replaced. A null
         * configuration falls back to AdUnitParams built from the ad unit priority. The receiver
         * itself is left unchanged.
         */
        @JvmStatic
        fun AnalyticsEvent.applyAuctionInfo(
            configuration: NetworkModel?,
            adUnit: AdUnit,
            request: MediationRequest,
            auctionData: AuctionData?
        ): AnalyticsEvent = copy(
            adInstance = configuration?.let { buildNetworkInfo(it) } ?: AdUnitParams(adUnit.priority),
            requestInfo = buildRequestInfo(request),
            responseHeaders = buildResponseHeaders(auctionData)
        )

        /**
         * Maps selected auction response headers into ResponseHeaders, looking each up by its
         * exact key. Null auctionData, or a missing header, yields null for that field, so callers
         * always get an object.
         */
        @JvmStatic
        fun buildResponseHeaders(auctionData: AuctionData?): ResponseHeaders {
            val headers = auctionData?.headers ?: emptyMap<String, String>()
            return ResponseHeaders(
                network = headers["X-IA-AdNetwork"],
                adDomain = headers["X-IA-Adomain"],
                campaignId = headers["X-IA-Campaign-ID"],
                creativeId = headers["X-IA-Creative-ID"],
                signaling = headers["X-IA-Session"],
            )
        }

        /**
         * Builds the waterfall instance block from a network model. A null model yields the
         * AdUnit.EMPTY priority and name with an empty instance code and null partner count and ad
         * unit id.
         */
        @JvmStatic
        fun buildNetworkInfo(networkModel: NetworkModel?): WaterfallInstanceParams {
            return if (networkModel == null) {
                WaterfallInstanceParams(AdUnit.EMPTY.priority, AdUnit.EMPTY.name, "", null, null)
            } else {
                // partnersCount is kept when non-zero, or when instanceType is 4 even at zero. For
                // example, 0 with type 2 becomes null, while 0 with type 4 stays 0. An adUnitId of
                // -1 becomes null.
                WaterfallInstanceParams(
                    networkModel.priority,
                    networkModel.name,
                    networkModel.instanceId,
                    networkModel.partnersCount.takeIf { it != 0 || networkModel.instanceType == 4 },
                    networkModel.adUnitId.takeIf { it != -1 },
                )
            }
        }

        /**
         * Same mapping as buildNetworkInfo, but produces AdInstanceParams and adds the given error
         * message. The null-model case also uses the AdUnit.EMPTY placeholder with the message
         * attached.
         */
        @JvmStatic
        fun buildNetworkErrorInfo(networkModel: NetworkModel?, errorMessage: String?): AdInstanceParams {
            return if (networkModel == null) {
                AdInstanceParams(AdUnit.EMPTY.priority, AdUnit.EMPTY.name, "", null, null, errorMessage)
            } else {
                AdInstanceParams(
                    networkModel.priority,
                    networkModel.name,
                    networkModel.instanceId,
                    networkModel.partnersCount.takeIf { it != 0 || networkModel.instanceType == 4 },
                    networkModel.adUnitId.takeIf { it != -1 },
                    errorMessage
                )
            }
        }

        /**
         * Maps a mediation request into the request block. When the request has no internal banner
         * options, both the banner size and the refresh mode are null.
         */
        @JvmStatic
        fun buildRequestInfo(request: MediationRequest): BannerRequestParams {
            val internalBannerOptions = request.internalBannerOptions

            return BannerRequestParams(
                request.requestId,
                request.mediationSessionId,
                AdTypeConverter.codeOf(request.adType),
                request.placementId,
                internalBannerOptions?.bannerSize,
                internalBannerOptions?.refreshMode
            )
        }

        /**
         * For example, a price of 0.0 becomes null, 1.25 stays 1.25, and a null result or null
         * price also gives null.
         */
        @JvmStatic
        fun extractPricingValue(networkResult: NetworkResult?): Double? {
            // if pricing value is null or zero, ignore it
            return networkResult?.pricingValue?.run { if (this == 0.0) null else this }
        }

        /**
         * Writes fallback entries into this event's params in place. Any ordinal other than 0, 1
         * or 2, or ordinal 0 with no recorded fallback attempt, leaves the params untouched.
         */
        @JvmStatic
        fun AnalyticsEvent.addFallbackInfo(result: PlacementShow) {
            // ordinal 0 reports the request's fallback attempt, 1 and 2 a fallback taken on show
            when (result.currentShowSource.ordinal) {
                0 -> result.placementRequestResult.fallbackAttempt?.let { attempt ->
                    params["fallback"] = attempt.isFallback
                    params["fallback_name"] = attempt.name
                    params["fallback_reason"] = attempt.reason?.value
                }
                // The fallback name here is the show option's own value, and the reason is the
                // fixed string "show_failure".
                1, 2 -> {
                    params["fallback"] = true
                    params["fallback_name"] = result.currentShowSource.label
                    params["fallback_reason"] = "show_failure"
                }
            }
        }

        /**
         * Sets the request and instance blocks on this event in place. It returns nothing, so it
         * suits events already held by the caller.
         */
        @JvmStatic
        fun AnalyticsEvent.fillResultInfo(result: PlacementRequestResult) {
            // Without a network result, the AdUnitParams is built from the result's adUnitId, not
            // from a priority as in the other fallbacks.
            val adInstance = result.networkResult?.let { buildNetworkInfo(it.networkModel) } ?: AdUnitParams(result.adUnitId)
            requestInfo = buildRequestInfo(result.mediationRequest)
            this.adInstance = adInstance
        }

        /**
         * Fills the show blocks in place and then adds age and latency. fillShowInfo returns the
         * same receiver, so event and this are one object.
         */
        @JvmStatic
        fun AnalyticsEvent.addAgeAndLatency(result: PlacementShow, showLatency: Long, showAge: Long) {
            val event = fillShowInfo(result)
            event.params["age"] = showAge
            event.params["latency"] = showLatency
        }

        /**
         * Sets request info from the show's originating request. The instance comes from the
         * fallback network model, or else AdUnitParams from the request result's adUnitId. It
         * returns the receiver so it can be chained.
         */
        @JvmStatic
        fun AnalyticsEvent.fillShowInfo(result: PlacementShow): AnalyticsEvent {
            requestInfo = buildRequestInfo(result.placementRequestResult.mediationRequest)
            val networkModel = result.fallbackNetworkModel
            adInstance = networkModel?.let { buildNetworkInfo(it) } ?: AdUnitParams(result.placementRequestResult.adUnitId)
            return this
        }
    }
}
