/*
 * Translates the outcome of an offer wall intent request into analytics reports and listener calls
 * for one ad unit. On error, the requester's ErrorCode is mapped to an OfferWallError, a show
 * failure is reported with an empty request id, and the listener gets onShowError. On success, an
 * interceptor is registered, show-started is reported and the intent is launched from the current
 * foreground activity. Without a foreground activity the same failure path runs with
 * NULL_CONTEXT_REFERENCE. Timeout, show options, reporter and listener all come from the shared
 * OfferWallShowController.
 */
package com.fyber.offerwall

import android.content.Intent

import com.fyber.fairbid.ads.offerwall.OfferWallError
import com.fyber.requesters.ErrorCode
import com.fyber.requesters.IntentCallback

class OfferWallShowCallback(
    private val showController: OfferWallShowController,
    private val adUnitId: String,
    private val activityDependencies: ActivityDependencies
) : IntentCallback {

    override fun onResult(error: ErrorCode) {
        // Any ErrorCode not listed here falls through to UNKNOWN_ERROR.
        val ofwError = when (error) {
            ErrorCode.DEVICE_NOT_SUPPORTED -> OfferWallError.DEVICE_NOT_SUPPORTED
            ErrorCode.CONNECTION_ERROR -> OfferWallError.CONNECTION_ERROR
            ErrorCode.SDK_NOT_STARTED -> OfferWallError.SDK_NOT_STARTED
            ErrorCode.NULL_CONTEXT_REFERENCE -> OfferWallError.NULL_CONTEXT_REFERENCE
            ErrorCode.SECURITY_TOKEN_NOT_PROVIDED -> OfferWallError.SECURITY_TOKEN_NOT_PROVIDED
            ErrorCode.UNKNOWN_ERROR -> OfferWallError.UNKNOWN_ERROR
            else -> OfferWallError.UNKNOWN_ERROR
        }

        showController.analyticsReporter.onShowError(
            showController.timeout,
            showController.showOptions,
            adUnitId,
            "",
            ofwError
        )
        showController.listener.get().onShowError(adUnitId, ofwError)
    }

    override fun onIntent(intent: Intent?) {
        // A null intent and a missing extra both give an empty request id.
        val requestId = intent?.getStringExtra("EXTRA_REQUEST_ID").orEmpty()
        val activity = activityDependencies.activityProvider.foregroundActivity
        if (activity != null && intent != null) {
            // The interceptor is registered before startActivity, so it is in place when the offer
            // wall activity comes up.
            activityDependencies.activityProvider.addInterceptor(
                OfferWallActivityInterceptor(
                    adUnitId, showController, activityDependencies.activityProvider
                )
            )

            showController.analyticsReporter.onShowStarted(
                showController.timeout,
                showController.showOptions,
                adUnitId,
                requestId
            )
            // Listeners get onShow before the activity is actually launched.
            showController.listener.get().onShow(adUnitId)
            activity.startActivity(intent)
            return
        }

        val ofwError = OfferWallError.NULL_CONTEXT_REFERENCE
        showController.analyticsReporter.onShowError(
            showController.timeout,
            showController.showOptions,
            adUnitId,
            requestId,
            ofwError
        )
        showController.listener.get().onShowError(adUnitId, ofwError)
    }
}
