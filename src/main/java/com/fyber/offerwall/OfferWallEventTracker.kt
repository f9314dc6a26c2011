/*
 * Turns offer wall lifecycle callbacks into analytics events. Each method asks the EventFactory
 * for an event of a fixed type, fills in its params and placement data, and passes it to the
 * AnalyticsEventSender with the same false flag. The callbacks that receive a start time compute
 * latency as the clock's current milliseconds minus that start, so the start must come from the
 * same time base as Utils.ClockHelper. No state is kept between calls, and release() only triggers
 * the start report.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.offerwall.OfferWallError
import com.fyber.fairbid.ads.offerwall.ShowOptions
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyErrorResponse
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyRequestOptions
import com.fyber.fairbid.ads.offerwall.VirtualCurrencySuccessfulResponse
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.sdk.privacy.OfferWallPrivacyConsent

internal class OfferWallEventTracker(
    private val sdkStartReporter: SdkStartReporter,
    private val eventFactory: AnalyticsEvent.EventFactory,
    private val blockingEventSender: AnalyticsEventSender,
    private val clockHelper: Utils.ClockHelper
) : OfferWallListener2 {

    override fun onShowRequested(showOptions: ShowOptions, placementId: String?) {
        eventFactory.create(AnalyticsEvent2.OFFER_WALL_SHOW).apply {
            params["close_on_redirect"] = showOptions.closeOnRedirect
            // Only whether custom parameters were given is recorded: null and empty both give
            // false, so the values themselves never enter the event.
            params["custom_parameters"] = showOptions.customParams?.isNotEmpty() ?: false
            // This method receives no request ID, so it is null here, unlike the show outcome
            // events below, which pass one.
            placementParams = PlacementParams(null, placementId)
        }.also {
            blockingEventSender.send(it, false)
        }
    }

    override fun onPrivacyConsentChanged(
        privacyConsent: OfferWallPrivacyConsent
    ) {
        eventFactory.create(AnalyticsEvent2.OFFER_WALL_PRIVACY_CONSENT).apply {
            params["privacy_standard"] = privacyConsent.privacyStandard
        }.also {
            blockingEventSender.send(it, false)
        }
    }

    override fun onVirtualCurrencyError(
        startRequestTimeMs: Long,
        error: VirtualCurrencyErrorResponse
    ) {
        val currentTimeMs = clockHelper.currentTimeMillis
        // Example: a request started at 1000 ms that fails at 1350 ms gives a latency of 350; a
        // start time from a different clock gives a meaningless or negative value.
        val requestDurationMs = currentTimeMs - startRequestTimeMs
        eventFactory.create(AnalyticsEvent2.OFFER_WALL_VCS_REQUEST_FAILURE).apply {
            params["currency_id"] = error.currencyId
            params["error_message"] = error.errorMessage
            params["latency"] = requestDurationMs
            params["ofw_error"] = error.error
        }.also {
            blockingEventSender.send(it, false)
        }
    }

    override fun requestVirtualCurrency(
        vcsRequestParams: VirtualCurrencyRequestOptions
    ) {
        eventFactory.create(AnalyticsEvent2.OFFER_WALL_VCS_REQUEST).apply {
            params["currency_id"] = vcsRequestParams.currencyId
            // Unlike the other events, the VCS request event carries no latency, because no start
            // time is passed to it.
            params["toast_on_reward"] = vcsRequestParams.toastOnReward
        }.also {
            blockingEventSender.send(it, false)
        }
    }

    override fun onVirtualCurrencySuccess(
        startRequestTimeMs: Long,
        response: VirtualCurrencySuccessfulResponse
    ) {
        val currentTimeMs = clockHelper.currentTimeMillis
        // This uses the same latency computation as the failure path, so success and failure
        // latencies can be compared.
        val requestDurationMs = currentTimeMs - startRequestTimeMs
        eventFactory.create(AnalyticsEvent2.OFFER_WALL_VCS_REQUEST_SUCCESSFUL).apply {
            params["currency_id"] = response.currencyId
            params["transaction_id"] = response.latestTransactionId
            params["amount"] = response.deltaOfCoins
            params["latency"] = requestDurationMs
            params["is_default"] = response.isDefault
        }.also {
            blockingEventSender.send(it, false)
        }
    }

    override fun onShowError(
        startRequestTimeMs: Long,
        showOptions: ShowOptions,
        placementId: String?,
        requestId: String,
        error: OfferWallError
    ) {
        val currentTimeMs = clockHelper.currentTimeMillis
        val requestDurationMs = currentTimeMs - startRequestTimeMs
        eventFactory.create(AnalyticsEvent2.OFFER_WALL_SHOW_FAILURE).apply {
            // The failure, start and close events all carry the request ID along with the
            // placement, so they can be matched to one show attempt.
            placementParams = PlacementParams(requestId, placementId)
            params["latency"] = requestDurationMs
            // The OfferWallError object itself goes into params, not a server message string as in
            // the currency failure event.
            params["ofw_error"] = error
        }.also {
            blockingEventSender.send(it, false)
        }
    }

    override fun onShowStarted(
        startRequestTimeMs: Long,
        showOptions: ShowOptions,
        placementId: String?,
        requestId: String
    ) {
        val currentTimeMs = clockHelper.currentTimeMillis
        val requestDurationMs = currentTimeMs - startRequestTimeMs
        eventFactory.create(AnalyticsEvent2.OFFER_WALL_SHOW_SUCCESS).apply {
            placementParams = PlacementParams(requestId, placementId)
            params["latency"] = requestDurationMs
        }.also {
            blockingEventSender.send(it, false)
        }
    }

    override fun onShowClosed(
        startRequestTimeMs: Long,
        showOptions: ShowOptions,
        placementId: String?,
        requestId: String
    ) {
        val currentTimeMs = clockHelper.currentTimeMillis
        val requestDurationMs = currentTimeMs - startRequestTimeMs
        eventFactory.create(AnalyticsEvent2.OFFER_WALL_CLOSE).apply {
            placementParams = PlacementParams(requestId, placementId)
            params["latency"] = requestDurationMs
        }.also {
            blockingEventSender.send(it, false)
        }
    }

    override fun release() {
        // Releasing the tracker sends no analytics event; it only asks the SdkStartReporter to
        // report the start.
        sdkStartReporter.reportStart()
    }

}
