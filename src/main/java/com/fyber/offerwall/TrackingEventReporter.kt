/*
 * Turns the lifecycle of a displayed ad into tracking calls. When a show-start display event
 * arrives, it attaches listeners to that show's AdDisplay futures and streams for impression,
 * display result, close, click and reward. Each callback runs on the shared executor and does one
 * or more of three things: it fires a bodyless connection to a URL from the placement's fallback
 * timing (its tracking triple: impression, click and completion URLs), it posts a signed JSON body
 * for rewarded completions, or it builds a placement event
 * through AnalyticsReporter and hands it to its sender. Latencies are measured from the
 * show's success timestamp, and show timings compare one clock reading with the show and request
 * start values.
 */
package com.fyber.offerwall

import android.text.TextUtils
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.offerwall.AnalyticsReporter.Companion.addAgeAndLatency
import com.fyber.offerwall.AnalyticsReporter.Companion.addFallbackInfo
import com.fyber.offerwall.AnalyticsReporter.Companion.fillShowInfo
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.http.requests.JsonPostBodyProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.user.UserInfo
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Listens to the ad event stream. Every listener it attaches runs on the executor passed in here,
 * and every outgoing event is built by mediationEventTracker's factory and sent through its
 * sender.
 */
internal class TrackingEventReporter(
    executor: ScheduledThreadPoolExecutor,
    private val mediationEventTracker: AnalyticsReporter,
    private val clockHelper: Utils.ClockHelper
) : EventStream.EventListener<AdEvents.AdEvent> {

    override fun onEvent(event: AdEvents.AdEvent) {
        // Kind 1 is a display event
        if (event.kind == 1) {
            // Smart cast: an event that reports kind 1 but is not a DisplayEvent throws
            // ClassCastException here.
            event as AdEvents.DisplayEvent
            // Result-based display events are skipped, so only the other display events attach the
            // tracking listeners below.
            if (!event.isResultBased) {
                onDisplayStarted(event.source, event.display, event.request)
            }
        }
    }

    /**
     * Every listener and tracking connection in this class runs here; the scheduled pool is used
     * only through its plain ExecutorService view.
     */
    private val executorService: ExecutorService = executor


    private fun onDisplayStarted(
        placementShow: PlacementShow,
        adDisplay: AdDisplay,
        mediationRequest: MediationRequest
    ) {
        val placementRequestResult = placementShow.placementRequestResult
        // Test Suite requests are not tracked: no listener is attached, so nothing about this show
        // is reported.
        if (!placementRequestResult.mediationRequest.isTestSuiteRequest) {
            val adType = placementRequestResult.adType

            // The impression listener is attached for every ad type, banners included;
            // onImpression then chooses between immediate and billable impression tracking.
            adDisplay.adDisplayedListener.addListener(
                { result, error ->
                    onImpression(mediationRequest, placementShow, adDisplay, result, error)
                }, executorService
            )

            // Banners get neither display-result nor close tracking, so show failures, timeouts
            // and AD_CLOSE are reported only for non-banner types.
            if (placementShow.placementRequestResult.adType != Constants.AdType.BANNER) {
                adDisplay.displayEventStream.firstEventFuture.addListener(
                    { result, error -> onDisplayResult(placementShow, result, error) }, executorService
                )

                adDisplay.closeListener.addListener(
                    { result, t -> onClose(placementShow, result, t) },
                    executorService
                )
            }

            // Banners report every click, other ad types only the first one
            if (adType == Constants.AdType.BANNER) {
                adDisplay.clickEventStream.addListener(
                    { result ->
                        onClickResult(placementShow, result)
                    }, executorService
                )
            } else {
                // This future completes only once, so a non-banner ad sends at most one click URL
                // hit and one AD_CLICK event through this path, however often it is tapped.
                adDisplay.clickEventStream.firstEventFuture.addListener(
                    object : FutureUtils.FutureListener<Boolean>(
                        adDisplay.clickEventStream.firstEventFuture
                    ) {
                        override fun onComplete(result: Boolean?, error: Exception?) {
                            // A click future that fails only logs; neither the click URL nor the
                            // AD_CLICK event is sent.
                            if (error == null) {
                                val urlToTrack = placementShow.fallbackTiming.trackingTriple.second

                                // An empty click URL skips only the connection; the AD_CLICK event
                                // below is still sent.
                                if (!TextUtils.isEmpty(urlToTrack)) {
                                    val connection =
                                        HttpClient.createHttpConnectionBuilder(urlToTrack).build()
                                    connection.trigger(executorService)
                                }

                                onClick(placementShow)
                            } else {
                                Logger.debug("TrackingEventReporter - Click callback not successful - $error")
                            }
                        }
                    }, executorService
                )
            }

            // Only rewarded ads wait on the reward future; a true result triggers both the
            // completion URL POST and the AD_COMPLETION event.
            if (adType == Constants.AdType.REWARDED) {
                val rewardCallbackFuture = adDisplay.rewardListener
                rewardCallbackFuture.addListener(
                    object : FutureUtils.FutureListener<Boolean>(
                        rewardCallbackFuture
                    ) {
                        override fun onComplete(result: Boolean?, error: Exception?) {
                            // False, null and an exception all fall through to the log branch,
                            // which prints the error even when it is null.
                            if (result == true) {
                                val urlToTrack = placementShow.fallbackTiming.trackingTriple.third

                                // An empty completion URL skips the POST, but AD_COMPLETION is
                                // still sent below.
                                if (!TextUtils.isEmpty(urlToTrack)) {
                                    val showOptions = placementShow.showOptions
                                    val userInfoPayload = UserInfoPayload()
                                    if (showOptions != null) {
                                        try {
                                            val customParameters = showOptions.customParameters
                                            // Custom parameters are nested as a JSON object only
                                            // when present and non-empty; a JSONException drops
                                            // them and the POST still goes out.
                                            if (customParameters != null && customParameters.isNotEmpty()) {
                                                userInfoPayload.json.put(
                                                    "custom_parameters",
                                                    JSONObject(customParameters)
                                                )
                                            }
                                        } catch (e: JSONException) {
                                            //Do nothing on error
                                        }
                                    }
                                    try {
                                        val timestamp = Date()
                                        // The timestamp is sent in whole seconds: a Date time of
                                        // 5_123_456 ms gives 5123.
                                        userInfoPayload.json.put(
                                            "timestamp",
                                            timestamp.time / 1000
                                        )
                                        // The hash covers DATE_FORMAT's string for this Date, not
                                        // the seconds value sent beside it.
                                        val formattedTimestamp =
                                            UserInfoPayload.DATE_FORMAT.format(timestamp)
                                        // The digest is SHA512 over the completion URL, then the
                                        // formatted timestamp, then a fixed suffix, joined with no
                                        // separators.
                                        val hash = Utils.generateDigestForString(
                                            String.format(
                                                Locale.ENGLISH,
                                                "%s%sYOUR_HASH_SALT",
                                                urlToTrack,
                                                formattedTimestamp
                                            ),
                                            "SHA512"
                                        )
                                        userInfoPayload.json.put("hash_value", hash)
                                    } catch (e: JSONException) {
                                        //Do nothing on error
                                    }

                                    // If putting the timestamp or hash threw, the POST carries
                                    // only the fields that were already put into the payload.
                                    val connection = HttpClient.createHttpConnectionBuilder(urlToTrack)
                                        .withPostBodyProvider(
                                            JsonPostBodyProvider(userInfoPayload.json)
                                        )
                                        .build()
                                    connection.trigger(executorService)
                                }

                                // Latency is measured from the show success time: a success at
                                // 10_000 ms and a reward at 25_000 ms give 15_000.
                                val showLatency =
                                    System.currentTimeMillis() - placementShow.showSuccessTimestamp
                                val event = with(mediationEventTracker) {
                                    eventFactory.create(AnalyticsEvent2.AD_COMPLETION)
                                        .applyAutoRequestState(placementShow.placementRequestResult.adType, placementShow.placementRequestResult.placementId)
                                }
                                event.fillShowInfo(placementShow)
                                event.responseHeaders = AnalyticsReporter.buildResponseHeaders(placementShow.fallbackTiming)
                                event.data.put("latency", showLatency)
                                mediationEventTracker.blockingEventSender.send(event, false)
                            } else {
                                Logger.debug("TrackingEventReporter - Completion callback not successful - $error")
                            }
                        }
                    }, executorService
                )
            }
        }
    }

    /**
     * Tracks the outcome of a show, with the time elapsed since show was called
     * and since the request was run.
     */
    private fun trackShowResult(
        result: InternalResult,
        placementShow: PlacementShow,
        errorMsg: String?
    ) {
        // One clock reading feeds both timings: with now 9_000, timeoutMillis 4_000 and request
        // start 1_000, the deltas are 5_000 and 8_000.
        val now = System.currentTimeMillis()

        val timeElapsedSinceShowWasCalled = now - placementShow.timeoutMillis
        val timeElapsedSinceRequestWasRun = now - placementShow.placementRequestResult.fetchTime

        when (result) {
            InternalResult.SHOW_SUCCESS -> {
                val event = with(mediationEventTracker) {
                    eventFactory.create(AnalyticsEvent2.SHOW_SUCCESS)
                        .applyAutoRequestState(placementShow.placementRequestResult.adType, placementShow.placementRequestResult.placementId)
                }
                event.addAgeAndLatency(placementShow, timeElapsedSinceShowWasCalled, timeElapsedSinceRequestWasRun)
                event.addFallbackInfo(placementShow)
                event.responseHeaders = AnalyticsReporter.buildResponseHeaders(placementShow.fallbackTiming)
                // Only SHOW_SUCCESS carries ecpm, user id and show details; BILLABLE_SHOW below
                // sends only timings and network details.
                event.data.put("ecpm", AnalyticsReporter.extractPricingValue(placementShow.fallbackResult))
                event.data.put("user_id", UserInfo.getUserId())
                val showOptions = placementShow.showOptions
                if (showOptions != null && showOptions.customParameters.isNotEmpty()) {
                    event.customParameters = CustomParameters(showOptions.customParameters)
                }
                mediationEventTracker.blockingEventSender.send(event, false)
            }
            InternalResult.SHOW_FAIL -> {
                // Failure reporting is handed to AnalyticsReporter with the same two timings
                // and the error message, which may be null.
                mediationEventTracker.onShowFailError(
                    placementShow,
                    timeElapsedSinceShowWasCalled,
                    timeElapsedSinceRequestWasRun,
                    errorMsg
                )
            }
            InternalResult.BILLABLE_SHOW -> {
                val event = with(mediationEventTracker) {
                    eventFactory.create(AnalyticsEvent2.BILLABLE_SHOW_SUCCESS)
                        .applyAutoRequestState(placementShow.placementRequestResult.adType, placementShow.placementRequestResult.placementId)
                }
                event.addAgeAndLatency(placementShow, timeElapsedSinceShowWasCalled, timeElapsedSinceRequestWasRun)
                event.responseHeaders = AnalyticsReporter.buildResponseHeaders(placementShow.fallbackTiming)
                mediationEventTracker.blockingEventSender.send(event, false)
            }
        }
    }

    /**
     * This is called once the ad display reports whether the ad was displayed
     */
    fun onImpression(
        mediationRequest: MediationRequest,
        placementShow: PlacementShow,
        adDisplay: AdDisplay,
        result: Boolean?,
        t: Throwable?
    ) {
        Logger.debug("TrackingEventReporter - result: $result")
        // Only a true result is acted on; false, null or a thrown error leave the show untracked
        // apart from the log line above.
        if (result == true) {
            // Refresh requests skip SHOW_SUCCESS, but their impression URL is still tracked below.
            if (!mediationRequest.isRefresh()) {
                trackShowResult(InternalResult.SHOW_SUCCESS, placementShow, null)
            }

            // When the ad supports billable impressions, the impression URL hit and BILLABLE_SHOW
            // are made from onBillableImpression instead of at display time.
            if (adDisplay.supportsBillableImpressionCallback()) {
                adDisplay.billableImpressionListener.addListener(
                    { aBoolean, t -> onBillableImpression(placementShow, aBoolean, t) }, executorService
                )
            } else {
                val impressionUrlToTrack = placementShow.fallbackTiming.trackingTriple.first
                if (!TextUtils.isEmpty(impressionUrlToTrack)) {
                    val connection = HttpClient.createHttpConnectionBuilder(impressionUrlToTrack).build()
                    connection.trigger(executorService)
                } else {
                    Logger.debug(
                        "TrackingEventReporter - impression not being tracked for " +
                                "successfully shown ad because impression URL was not found"
                    )
                }
            }
        }
    }

    /**
     * Tracks a click with the latency since the ad was shown
     */
    private fun onClick(placementShow: PlacementShow) {
        val showLatency = System.currentTimeMillis() - placementShow.showSuccessTimestamp
        val event = with(mediationEventTracker) {
            eventFactory.create(AnalyticsEvent2.AD_CLICK)
                .applyAutoRequestState(placementShow.placementRequestResult.adType, placementShow.placementRequestResult.placementId)
        }
        event.fillShowInfo(placementShow)
        event.responseHeaders = AnalyticsReporter.buildResponseHeaders(placementShow.fallbackTiming)
        event.data.put("latency", showLatency)
        mediationEventTracker.blockingEventSender.send(event, false)
    }

    /**
     * Tracks failed displays: timeouts get their own event, other failures are
     * reported unless the show came from the request winner.
     */
    private fun onDisplayResult(
        placementShow: PlacementShow,
        result: DisplayResult,
        t: Throwable?
    ) {
        Logger.debug("TrackingEventReporter - DisplayResult: $result")
        // Successful display results produce nothing here; success is reported through
        // onImpression.
        if (!result.isSuccess) {
            // A failure with a null error does not match TIMEOUT and goes to the generic SHOW_FAIL
            // branch.
            if (result.error?.errorType == DisplayResult.ErrorType.TIMEOUT) {
                val displayTimeout = result.displayTimeout

                val now = System.currentTimeMillis()
                val elapsedSinceShowWasCalled = now - placementShow.timeoutMillis
                val elapsedSinceRequest = now - placementShow.placementRequestResult.fetchTime
                val event = with(mediationEventTracker) {
                    eventFactory.create(AnalyticsEvent2.SHOW_FAIL_TIMEOUT)
                        .applyAutoRequestState(placementShow.placementRequestResult.adType, placementShow.placementRequestResult.placementId)
                }
                event.addAgeAndLatency(placementShow, elapsedSinceShowWasCalled, elapsedSinceRequest)
                event.addFallbackInfo(placementShow)
                // display_timeout is stored as a Long, whatever numeric type displayTimeout has.
                event.data.put("display_timeout", displayTimeout.toLong())
                event.responseHeaders = AnalyticsReporter.buildResponseHeaders(placementShow.fallbackTiming)
                mediationEventTracker.blockingEventSender.send(event, false)
            } else {
                if (placementShow.currentShowSource != PlacementShow.ShowSource.REQUEST_WINNER) {
                    trackShowResult(
                        InternalResult.SHOW_FAIL,
                        placementShow,
                        result.errorMessage
                    )
                }
            }
        }
    }

    /**
     * Called for each click a banner emits; every true value fires the click URL and a new
     * AD_CLICK event, so repeated taps are all counted.
     */
    private fun onClickResult(placementShow: PlacementShow, result: Boolean?) {
        if (result == true) {
            val urlToTrack = placementShow.fallbackTiming.trackingTriple.second

            if (!TextUtils.isEmpty(urlToTrack)) {
                val connection = HttpClient.createHttpConnectionBuilder(urlToTrack).build()
                connection.trigger(executorService)
            }
            onClick(placementShow)
        } else {
            Logger.debug("TrackingEventReporter - Click callback not successful")
        }
    }

    /**
     * Runs on the executor once the billable impression future completes. Only a true result fires
     * the impression URL and records BILLABLE_SHOW, and BILLABLE_SHOW is sent even when the URL is
     * missing.
     */
    fun onBillableImpression(
        placementShow: PlacementShow,
        result: Boolean?,
        t: Throwable?
    ) {
        Logger.debug("TrackingEventReporter - billable impression: $result")
        if (result == true) {
            val impressionUrlToTrack = placementShow.fallbackTiming.trackingTriple.first
            if (!TextUtils.isEmpty(impressionUrlToTrack)) {
                val connection = HttpClient.createHttpConnectionBuilder(impressionUrlToTrack).build()
                connection.trigger(executorService)
            } else {
                Logger.debug(
                    "TrackingEventReporter - impression not being tracked for " +
                            "successfully shown ad because impression URL was not found"
                )
            }
            trackShowResult(InternalResult.BILLABLE_SHOW, placementShow, null)
        }
    }

    private fun onClose(
        placementShow: PlacementShow,
        result: Boolean?,
        t: Throwable?
    ) {
        // A close future that completes with false, null or an error sends no AD_CLOSE event.
        if (result == true) {
            val showLatency = System.currentTimeMillis() - placementShow.showSuccessTimestamp
            val event = with(mediationEventTracker) {
                eventFactory.create(AnalyticsEvent2.AD_CLOSE)
                    .applyAutoRequestState(placementShow.placementRequestResult.adType, placementShow.placementRequestResult.placementId)
            }
            event.fillShowInfo(placementShow)
            event.responseHeaders = AnalyticsReporter.buildResponseHeaders(placementShow.fallbackTiming)
            event.data.put("latency", showLatency)
            mediationEventTracker.blockingEventSender.send(event, false)
        }
    }

    // Outcomes reported through trackShowResult
    private enum class InternalResult {
        SHOW_SUCCESS,
        SHOW_FAIL,
        BILLABLE_SHOW
    }
}
