/*
 * Wraps a caller's TrackingCallback so that every failed attempt goes back to RetryManagerImpl for
 * another try. Each retry builds a new wrapper with the next attempt number. The wrapped callback
 * always gets successful responses; it gets failures and unsuccessful responses only in
 * PER_ATTEMPT mode.
 */
package com.unity3d.mediation.retrymanager

import com.unity3d.mediation.tracking.Tracker.TrackingCallback
import okhttp3.Response

class RetryingCallback
constructor(
    private val retryManager: RetryManagerImpl,
    private val request: (TrackingCallback) -> Unit,
    private val tag: String,
    private val callback: TrackingCallback,
    private val callbackFiringBehavior: RetryManager.CallbackFiringBehavior,
    val attempt: Int,
) : TrackingCallback {
    override fun onFailure(e: Exception) {
        val message = e.message

        // The retry is scheduled before the caller is notified, so the next attempt is already
        // queued even if the callback throws. A null exception message becomes an empty string.
        retryManager.scheduleRetry(
            request,
            tag,
            callback,
            callbackFiringBehavior,
            attempt + 1,
            message ?: ""
        )

        if (callbackFiringBehavior == RetryManager.CallbackFiringBehavior.PER_ATTEMPT) {
            callback.onFailure(e)
        }
    }

    override fun onResponse(response: Response) {
        if (!response.isSuccessful) {
            val endingReason = response.message

            // The reason is the HTTP code, plus " - " and the status message when there is one: a
            // 503 with "Service Unavailable" gives "503 - Service Unavailable", and an empty
            // message gives just "503".
            retryManager.scheduleRetry(
                request,
                tag,
                callback,
                callbackFiringBehavior,
                attempt + 1,
                "${response.code}${if (endingReason.isNotEmpty()) " - $endingReason" else ""}"
            )
        }

        if (callbackFiringBehavior == RetryManager.CallbackFiringBehavior.PER_ATTEMPT || response.isSuccessful) {
            callback.onResponse(response)
        }
    }
}
