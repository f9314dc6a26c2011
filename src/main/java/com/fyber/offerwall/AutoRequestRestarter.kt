/*
 * Combines three inputs that register() wires together: ad lifecycle events, an activity
 * pause/resume signal and activity-change callbacks. Display events for non-banner placements with
 * autorequest enabled go into showEvents once the ad is displayed, and leave it when the ad
 * closes. An activity change may set pendingRestart, and the next resume consumes that flag and
 * completes every tracked close listener. showEvents is replaced with a new list on each change
 * rather than mutated.
 */
package com.fyber.offerwall

import android.app.Activity
import android.app.Application
import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.sdk.placements.Placement
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Tracks displayed ads of placements with autorequest enabled and, when the foreground
 * activity changed to one that none of the showing networks declares, completes their
 * close listeners so the autorequests start again.
 */
class AutoRequestRestarter(
        private val autoRequestController: AutoRequestController,
        private val scheduledExecutor: ScheduledThreadPoolExecutor,
) : EventStream.EventListener<AdEvents.AdEvent>, PauseSignal.PauseListener, ActivityProvider.ActivityChangeListener {
    /**
     * Each update builds a new list and reassigns it, so onResume iterates a snapshot that later
     * adds or removes cannot alter.
     */
    private var showEvents: List<AdEvents.DisplayEvent> = emptyList()
    /**
     * Atomic so a pending restart is consumed by only one onResume, even when callbacks arrive on
     * different threads.
     */
    private val pendingRestart = AtomicBoolean(false)
    private var lastActivityName: String? = null

    fun register(
            application: Application,
            activityProvider: ActivityProvider,
            adLifecycleEventStream: AdEvents
    ) {
        // The signal gets activity lifecycle callbacks and reports to this restarter, which drives
        // onPause and onResume.
        ActivityPauseSignal(500,
                "Autorequest restarter signal").also {
            application.registerActivityLifecycleCallbacks(it)
            it.listeners.add(this)
        }
        // Lifecycle events are delivered on scheduledExecutor, the same executor used by the
        // listeners added below.
        adLifecycleEventStream.events.addListener(this, scheduledExecutor)
        activityProvider.addActivityChangeListener(this)
    }

    override fun onEvent(event: AdEvents.AdEvent) {
        // Only type 1 events are cast to DisplayEvent, and banners are never tracked.
        if (event.kind == 1 && event.adType != Constants.AdType.BANNER) {
            val displayEvent = event as AdEvents.DisplayEvent
            val mediationRequest1 = displayEvent.source
            // The placement comes from the mediation request when there is one. Otherwise it is
            // looked up by slot, only when the mediation config is loaded, and DUMMY_PLACEMENT
            // counts as no placement, which ends handling.
            val placement = when {
                mediationRequest1 != null -> mediationRequest1.placementRequestResult.placement
                else -> {
                    val serviceLocator = ServiceLocator.instance
                    if (serviceLocator.getMediationConfig().isLoaded()) {
                        serviceLocator.getPlacementsHandler().getPlacementForId(displayEvent.slot)
                                ?.takeIf { it !== Placement.DUMMY_PLACEMENT }
                    } else {
                        null
                    }
                }
            } ?: return

            if (autoRequestController.isAutoRequestEnabled(placement.id, event.adType)) {
                val display = displayEvent.display ?: return

                // The event is tracked only after the display succeeds, so a failed display is
                // never restarted, and closing the ad removes it again.
                display.adDisplayedListener?.addListener(SettableFuture.Listener { successful: Boolean?, _: Throwable? ->
                    if (successful == true) {
                        showEvents = showEvents + displayEvent
                        display.closeListener.addListener({
                            _: Boolean?, _: Throwable? ->
                            showEvents = showEvents - displayEvent
                        }, scheduledExecutor)
                    }
                }, scheduledExecutor)
            }
        }
    }

    override fun onPause(pauseSignal: PauseSignal) = Unit
    override fun onResume(pauseSignal: PauseSignal) {
        // Clears the flag while reading it, so two resumes after one activity change restart only
        // once.
        if (pendingRestart.compareAndSet(true, false)) {
            showEvents.forEach { event ->
                val display = event.display ?: return@forEach
                Logger.debug(
                        event.request.run {
                            String.format("Autorequest for placement - %s and ad type - %s seems to be stopped. Let's `reboot` it...",
                                    placementId,
                                    adType)
                        }
                )
                // Completing the close listener makes the ad look closed, and the listener added
                // in onEvent then removes it from showEvents.
                display.closeListener.set(true)
            }
        }
    }

    override fun onActivityChanged(wrapper: ActivityProvider, activity: Activity?) {
        // A null activity leaves both lastActivityName and pendingRestart as they were.
        if (activity != null) {
            // also returns the old name before storing the new one, so the comparison is against
            // the previous activity: going from "A@1" to "B@2" gives true, and the same instance
            // reported twice gives false.
            val activityHasChanged = activity.toString() != lastActivityName.also {
                lastActivityName = activity.toString()
            }

            // a restart is pending when the activity changed and no shown ad's network declares the new activity
            pendingRestart.set(
                    activityHasChanged &&
                            !showEvents.any {
                                // An adapter with no activities list, or an event with no source
                                // or fallback result, counts as not declaring the activity.
                                it.source?.fallbackResult?.networkAdapter?.activities?.contains(activity.localClassName) == true
                            }
            )
        }
    }
}
