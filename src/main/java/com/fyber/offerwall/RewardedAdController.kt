/*
 * Routes display lifecycle events for rewarded placements to the app's rewarded listeners, turning
 * integer placement IDs into strings. Most callbacks go to both the registered rewarded listener
 * and the pending rewarded listener, and each listener is skipped when it is unset. Completion
 * reaches only the registered listener.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.rewarded.RewardedListener
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.session.UserSessionTracker

import java.util.concurrent.ScheduledExecutorService

/**
 * Reacts to the [AdEvents.DisplayEvent]s for Rewarded Ads and notifies the [RewardedListener]
 * callbacks.
 */
class RewardedAdController(
    autoRequestController: AutoRequestController,
    executorService: ScheduledExecutorService,
    uiThreadExecutor: CallbackExecutor,
    fullscreenAdCloseTimestampTracker: FullscreenCloseTracker,
    userSessionTracker: UserSessionTracker,
    listenerHandler: ListenerRegistry
) : BaseLifecycleEventConsumer(
    Constants.AdType.REWARDED,
    autoRequestController,
    executorService,
    uiThreadExecutor,
    fullscreenAdCloseTimestampTracker,
    userSessionTracker
) {

    /**
     * Both handlers refer to the same registry passed in; they differ only in which listener slot
     * is read from it.
     */
    private val primaryListenerHandler: ListenerRegistry = listenerHandler
    private val secondaryListenerHandler: ListenerRegistry = listenerHandler

    /**
     * Sends availability changes to both listeners, choosing onAvailable or onUnavailable by the
     * flag; for example, placement 42 marked unavailable calls onUnavailable("42") on each set
     * listener.
     */
    override fun onAvailabilityChanged(placementId: Int, isAvailable: Boolean) {
        primaryListenerHandler.rewardedListener.get()?.apply {
            if (isAvailable) {
                onAvailable(placementId.toString())
            } else {
                onUnavailable(placementId.toString())
            }
        }

        secondaryListenerHandler.pendingRewardedListener.get()?.apply {
            if (isAvailable) {
                onAvailable(placementId.toString())
            } else {
                onUnavailable(placementId.toString())
            }
        }
    }

    /**
     * Keeps the base class bindings and adds a hook on the display's reward listener, so
     * completion is reported once the display settles the reward.
     */
    override fun bindDisplayListeners(adShowLifecycleEvent: AdEvents.DisplayEvent) {
        super.bindDisplayListeners(adShowLifecycleEvent)
        val placementId = adShowLifecycleEvent.slot
        // The callback runs on the base class executor; a null or false value reports an
        // incomplete reward.
        adShowLifecycleEvent.display?.rewardListener?.addListener({ completed, _ ->
            notifyCompletion(placementId, completed == true)
        }, executor)
    }

    /**
     * Only the registered rewarded listener hears completion; the pending one is not told.
     */
    private fun notifyCompletion(placementId: Int, didComplete: Boolean) {
        primaryListenerHandler.rewardedListener.get()?.onCompletion(placementId.toString(), didComplete)
    }

    override fun onDismissed(placementId: Int) {
        primaryListenerHandler.rewardedListener.get()?.onHide(placementId.toString())
        secondaryListenerHandler.pendingRewardedListener.get()?.onHide(placementId.toString())
    }

    override fun onShowFailed(placementId: Int, impressionData: ImpressionData) {
        primaryListenerHandler.rewardedListener.get()?.apply {
            onShowFailure(placementId.toString(), impressionData)
        }
        secondaryListenerHandler.pendingRewardedListener.get()?.apply {
            onShowFailure(placementId.toString(), impressionData)
        }
    }

    override fun onShown(placementId: Int, impressionData: ImpressionData) {
        primaryListenerHandler.rewardedListener.get()?.apply {
            onShow(placementId.toString(), impressionData)
        }
        secondaryListenerHandler.pendingRewardedListener.get()?.apply {
            onShow(placementId.toString(), impressionData)
        }
    }

    /**
     * Clicks are forwarded to both listeners, the registered one first.
     */
    override fun onClicked(placementId: Int) {
        primaryListenerHandler.rewardedListener.get()?.apply {
            onClick(placementId.toString())
        }
        secondaryListenerHandler.pendingRewardedListener.get()?.apply {
            onClick(placementId.toString())
        }
    }

    override fun onRequestStarted(placementId: Int) {
        primaryListenerHandler.rewardedListener.get()?.apply {
            onRequestStart(placementId.toString())
        }
        secondaryListenerHandler.pendingRewardedListener.get()?.apply {
            onRequestStart(placementId.toString())
        }
    }
}
