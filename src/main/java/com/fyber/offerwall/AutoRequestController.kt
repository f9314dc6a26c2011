/*
 * Decides whether a placement may be auto-requested and drives per-placement retries held as
 * RetryManager entries in retryStates. retryRequest reschedules a placement's retry task when
 * auto-request is enabled. onPause marks every manager cancelled and cancels its task, and
 * onResume clears the flag, resets the policy and reschedules all of them. Both maps are
 * ConcurrentHashMaps, so iterating them in the pause callbacks does not fail on concurrent
 * updates.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.PlacementRetriever
import com.fyber.fairbid.sdk.placements.Placement
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class AutoRequestController(
    globalAutoRequestEnabled: AtomicBoolean,
    scheduledExecutorService: ScheduledThreadPoolExecutor,
    activityProvider: ContextReference,
    placementRetriever: PlacementRetriever
) : PauseSignal.PauseListener {

    val globalAutoRequestEnabled: AtomicBoolean = globalAutoRequestEnabled
    val scheduledExecutor: ScheduledExecutorService = scheduledExecutorService
    val activityProvider: ActivityProvider = activityProvider
    val placementRetriever: (Int) -> Placement = placementRetriever

    /**
     * Per-placement auto-request setting, consulted only when the placement's ad unit
     * configuration leaves the flag null.
     */
    val autoRequestOverrides = ConcurrentHashMap<Int, Boolean>()
    val retryStates = ConcurrentHashMap<Int, RetryManager>()

    fun retryRequest(placementId: Int, adType: Constants.AdType) {
        if (isAutoRequestEnabled(placementId, adType)) {
            // Placements without a RetryManager in retryStates are silently skipped.
            retryStates[placementId]?.apply {
                // A manager cancelled by onPause restarts from a reset policy.
                if (cancelled) {
                    cancelled = false
                    policy.reset()
                }
                val currentTask = scheduledTask
                // A retry is skipped only while a task is due within 50 ms and has not finished yet
                val isWaitingLong = !cancelled && currentTask != null && currentTask.getDelay(TimeUnit.MILLISECONDS) > 50L
                val isPending = !cancelled && !isWaitingLong && currentTask != null && !currentTask.isDone
                // Example: a task due in 2,000 ms is rescheduled, one due in 30 ms and not yet
                // done is kept, and a finished task is rescheduled.
                if (!isPending) {
                    Logger.debug("AutoRequestController - Retrying request for $adType - $placementId...")
                    rescheduleTask()
                }
            }
            return
        }
        Logger.debug("AutoRequestController - The placement $adType - $placementId is disabled for requesting")
    }

    fun isAutoRequestEnabled(placementId: Int, adType: Constants.AdType): Boolean {
        if (adType == Constants.AdType.BANNER) {
            return true
        }

        // Fallback order is the ad unit's configured flag, then the override, then the global
        // flag; for example, a null config, no override and a global value of true give true.
        return placementRetriever(placementId).getDefaultAdUnit().status.value ?: autoRequestOverrides[placementId] ?: globalAutoRequestEnabled.get()
    }

    override fun onResume(pauseSignal: PauseSignal) {
        retryStates.entries.forEach { (placementId, retryManager) ->
            Logger.debug("AutoRequestController - Resuming retry mechanism for placement $placementId")
            retryManager.apply {
                cancelled = false
                policy.reset()
                rescheduleTask()
            }
        }
    }

    override fun onPause(pauseSignal: PauseSignal) {
        retryStates.entries.forEach { (placementId, retryManager) ->
            Logger.debug("AutoRequestController - Resetting retry interval for placement $placementId")
            retryManager.apply {
                cancelled = true
                // cancel(false) does not interrupt a task that is already running; the cancelled
                // flag makes the next retryRequest reset the policy first.
                scheduledTask?.cancel(false)
            }
        }
    }
}
