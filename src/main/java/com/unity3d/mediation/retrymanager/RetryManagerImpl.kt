/*
 * Runs a request that takes a callback and retries it with exponential backoff. Each retry runs
 * from a scheduled executor until the attempt count passes maxRetries. execute starts attempt 0
 * inside a RetryingCallback. That wrapper calls scheduleRetry on each failure, and scheduleRetry
 * either runs the request again under a new wrapper or gives up. In ON_COMPLETION mode it sends
 * the caller one IOException when it gives up.
 */
package com.unity3d.mediation.retrymanager

import com.unity3d.mediation.logger.Logger
import com.unity3d.mediation.tracking.Tracker.TrackingCallback
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * Executes an action and retries with exponential backoff (powers of 2).
 *
 * Retries up to [maxRetries] times, with delays growing per attempt up to a delay of [maxDelayMillis].
 *
 * @param loggingEnabled for logging retry attempts and status
 **/
class RetryManagerImpl(
    private var maxRetries: Int = 5,
    // Default 30 seconds
    private val maxDelayMillis: Long = DEFAULT_MAX_DELAY_MILLIS,
    private val loggingEnabled: Boolean = true,
) : RetryManager {

    /**
     * TAG prefixes every log line, and DEFAULT_MAX_DELAY_MILLIS is 30000 ms.
     */
    private companion object {
        val TAG = RetryManagerImpl::class.simpleName
        val DEFAULT_MAX_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(30)
    }

    override fun execute(
        request: (TrackingCallback) -> Unit,
        tag: String,
        callback: TrackingCallback,
        callbackFiringBehavior: RetryManager.CallbackFiringBehavior
    ) {
        // The first attempt runs right away on the caller's thread with attempt number 0.
        request(RetryingCallback(
            this,
            request,
            tag,
            callback,
            callbackFiringBehavior,
            0
        ))
    }

    private fun log(s: String) {
        if (loggingEnabled) {
            Logger.warning("$TAG: $s")
        }
    }

    /**
     * attemptNumber counts retries from 1, so with maxRetries of 5 there can be up to six requests
     * in total.
     */
    fun scheduleRetry(
        request: (TrackingCallback) -> Unit,
        tag: String,
        callback: TrackingCallback,
        callbackFiringBehavior: RetryManager.CallbackFiringBehavior,
        attemptNumber: Int,
        message: String
    ) {
        // Giving up happens only when attemptNumber exceeds maxRetries; the log and the exception
        // count maxRetries + 1 attempts. PER_ATTEMPT callers get no extra failure here, because
        // each attempt already reported its own.
        if (attemptNumber > maxRetries) {
            log("Request failed - attempt[${maxRetries + 1}] tag[$tag] error[$message]")

            if (callbackFiringBehavior == RetryManager.CallbackFiringBehavior.ON_COMPLETION) {
                callback.onFailure(
                    IOException("Request failed after ${maxRetries + 1} attempts: $tag")
                )
            }

            return
        }

        // The delay is 2^attemptNumber seconds capped at maxDelayMillis: attempts 1 to 4 wait 2,
        // 4, 8 and 16 seconds, and attempt 5 would wait 32 seconds but is capped at 30000 ms.
        val calculatedRetryDelay = TimeUnit.SECONDS
            .toMillis(2.0.pow(attemptNumber.toDouble()).toLong())
            .coerceAtMost(maxDelayMillis)
        log("Request failed - attempt[$attemptNumber] tag[$tag] error[$message] retryingIn[$calculatedRetryDelay millis]")
        // Each retry gets its own single-thread scheduled executor, so the request runs on that
        // executor's thread and not the caller's.
        val executor = Executors.newSingleThreadScheduledExecutor()
        executor
            .schedule(
                { request(RetryingCallback(this, request, tag, callback, callbackFiringBehavior, attemptNumber)) },
                calculatedRetryDelay,
                TimeUnit.MILLISECONDS
            )
        executor.shutdown()
    }
}
