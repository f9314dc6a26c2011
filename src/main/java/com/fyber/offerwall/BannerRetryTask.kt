/*
 * Gates banner retries so that the inherited retry scheduling runs at most once between
 * reschedules. An atomic flag is re-armed by rescheduleTask and consumed by stopOnce.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.banner.internal.BannerTask
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

internal class BannerRetryTask(
    task: BannerTask,
    retrySchedule: RetryManager.RetryPolicy,
    executorService: ScheduledExecutorService
) : RetryManager(task, retrySchedule, executorService) {

    // Lets stopOnce reach the parent's scheduleRetry only once per reschedule
    @JvmField
    val readyToStop = AtomicBoolean(true)

    override fun scheduleRetry() {
        // Retries are only scheduled through stopOnce
    }

    override fun rescheduleTask() {
        super.rescheduleTask()
        // Re-arming only after the parent reschedules lets the next stopOnce schedule exactly one
        // retry.
        readyToStop.set(true)
    }

    fun stopOnce() {
        // Concurrent callers race on compareAndSet, so only one wins.
        if (readyToStop.compareAndSet(true, false)) {
            super.scheduleRetry()
        }
    }
}
