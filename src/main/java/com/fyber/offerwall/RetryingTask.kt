/*
 * Runs a task under RetryManager with growing delays of 10, 20, 40, 80, 160 and 300 seconds. A
 * failure response reschedules the task for the next delay, while a success calls the supplied
 * callback.
 */
package com.fyber.offerwall

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class RetryingTask(
    task: Runnable,
    executorService: ScheduledExecutorService,
    private val success: () -> Unit
) : RetryManager(
    task,
    RetryManager.ListBackoffPolicy(RETRY_DELAYS, TimeUnit.SECONDS),
    executorService
),
    ResponseHandlerBase.ResponseListener {

    override fun onFailure() {
        rescheduleTask()
    }

    override fun onSuccess() {
        success.invoke()
    }

    companion object {

        private val RETRY_DELAYS = longArrayOf(
            10,
            20,
            40,
            80,
            160,
            300
        )
    }
}
