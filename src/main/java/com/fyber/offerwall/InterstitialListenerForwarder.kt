/*
 * Forwards interstitial lifecycle events from BaseLifecycleEventConsumer to the app listeners held
 * in a ListenerRegistry. Each event goes to two slots, interstitialListener first and then
 * pendingInterstitialListener. The integer placement id is passed as its decimal string. A slot
 * whose get() returns null is skipped, so either or both slots may be empty without error.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ScheduledExecutorService

internal class InterstitialListenerForwarder(
    autoRequestController: AutoRequestController,
    executorService: ScheduledExecutorService,
    uiThreadExecutor: CallbackExecutor,
    fullscreenAdCloseTimestampTracker: FullscreenCloseTracker,
    userSessionTracker: UserSessionTracker,
    listenerHandler: ListenerRegistry
) : BaseLifecycleEventConsumer(
    Constants.AdType.INTERSTITIAL,
    autoRequestController,
    executorService,
    uiThreadExecutor,
    fullscreenAdCloseTimestampTracker,
    userSessionTracker
) {
    /**
     * Both fields hold the same registry. Which listener is reached depends on the slot each
     * helper reads, not on which field is passed.
     */
    private val primaryListener = listenerHandler
    private val secondaryListener = listenerHandler

    /**
     * The primary slot is always notified before the pending slot. If the same listener sits in
     * both slots, it receives every event twice.
     */
    override fun onDismissed(placementId: Int) {
        fun notifyDismiss(manager: ListenerRegistry) {
            manager.interstitialListener.get()?.onHide(placementId.toString())
        }
        fun notifyDismissOld(manager: ListenerRegistry) {
            manager.pendingInterstitialListener.get()?.onHide(placementId.toString())
        }

        notifyDismiss(primaryListener)
        notifyDismissOld(secondaryListener)
    }

    /**
     * The available flag chooses between onAvailable and onUnavailable. For example, placement 42
     * with available false calls onUnavailable("42") on each slot that is set.
     */
    override fun onAvailabilityChanged(placementId: Int, available: Boolean) {
        fun notifyAvailable(manager: ListenerRegistry) {
            manager.interstitialListener.get()?.let {
                if (available) it.onAvailable(placementId.toString()) else it.onUnavailable(placementId.toString())
            }
        }
        fun notifyAvailableOld(manager: ListenerRegistry) {
            manager.pendingInterstitialListener.get()?.let {
                if (available) it.onAvailable(placementId.toString()) else it.onUnavailable(placementId.toString())
            }
        }

        notifyAvailable(primaryListener)
        notifyAvailableOld(secondaryListener)
    }

    /**
     * Both slots receive the same ImpressionData instance.
     */
    override fun onShowFailed(placementId: Int, impressionData: ImpressionData) {
        fun notifyError(manager: ListenerRegistry) {
            manager.interstitialListener.get()?.onShowFailure(placementId.toString(), impressionData)
        }
        fun notifyErrorOld(manager: ListenerRegistry) {
            manager.pendingInterstitialListener.get()?.onShowFailure(placementId.toString(), impressionData)
        }
        notifyError(primaryListener)
        notifyErrorOld(secondaryListener)
    }

    override fun onShown(placementId: Int, impressionData: ImpressionData) {
        fun notifyShow(manager: ListenerRegistry) {
            manager.interstitialListener.get()?.onShow(placementId.toString(), impressionData)
        }
        fun notifyShowOld(manager: ListenerRegistry) {
            manager.pendingInterstitialListener.get()?.onShow(placementId.toString(), impressionData)
        }
        notifyShow(primaryListener)
        notifyShowOld(secondaryListener)
    }

    override fun onClicked(placementId: Int) {
        fun notifyClick(manager: ListenerRegistry) {
            manager.interstitialListener.get()?.onClick(placementId.toString())
        }
        fun notifyClickOld(manager: ListenerRegistry) {
            manager.pendingInterstitialListener.get()?.onClick(placementId.toString())
        }

        notifyClick(primaryListener)
        notifyClickOld(secondaryListener)
    }

    /**
     * Each helper calls get() when the event arrives, so a listener set or cleared between events
     * takes effect on the next event.
     */
    override fun onRequestStarted(placementId: Int) {
        fun notifyRequestStart(manager: ListenerRegistry) {
            manager.interstitialListener.get()?.onRequestStart(placementId.toString())
        }
        fun notifyRequestStartOld(manager: ListenerRegistry) {
            manager.pendingInterstitialListener.get()?.onRequestStart(placementId.toString())
        }

        notifyRequestStart(primaryListener)
        notifyRequestStartOld(secondaryListener)
    }
}
