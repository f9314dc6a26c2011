/*
 * Keeps one BannerView per placement and records which placement occupies each screen location,
 * keyed by the container's hash code or, when there is no container, by the banner position. Load
 * requests are wrapped in a MediationRequest and passed to onBannerShowRequested. That method can
 * reject a show aimed at an occupied location with a canceled display event, create and load a new
 * view, move an already loaded view into a new container, or destroy and recreate the view when
 * its options differ. The constructor subscribes to the lifecycle stream on the scheduled
 * executor, and displayed banner events are stored in pendingShowEvents so they can be re-sent
 * after a container swap. Retry, visibility and size callbacks keep the location map in step by
 * removing entries when a view is hidden or destroyed.
 */
package com.fyber.offerwall

import android.app.Activity
import android.view.View
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.lifecycle.BannerDisplayResult
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Passed as the listener to every BannerView it creates and to each PopupBannerContainer, so all
 * of them share these maps.
 */
class BannerController(
    val adLifecycleEventStream: AdEvents,
    val analyticsReporter: MediationEventListener,
    executorService: ScheduledThreadPoolExecutor,
    mainThreadExecutorService: CallbackExecutor,
    val screenUtils: ScreenUtils,
    val displayManager: MediationStarter,
    activityProvider: ContextReference
) : BannerEventListener {
    /**
     * These re-expose the constructor arguments under the wider interface types that BannerView
     * and the event stream expect.
     */
    val scheduledExecutor: ScheduledExecutorService = executorService
    val mainThreadExecutor: ExecutorService = mainThreadExecutorService
    val activityProvider: ActivityProvider = activityProvider

    /**
     * Placement id to its current view; creating a view for a placement replaces the previous
     * entry, so there is at most one view per placement.
     */
    val bannerViews = ConcurrentHashMap<Int, BannerView>()
    // container hash code or banner position -> placement id of the banner shown there
    val placementIdsByLocation =
        ConcurrentHashMap<Int, Int>()
    /**
     * Placement id to the last display event whose ad reported being displayed; read when a
     * swapped view re-announces itself, and null if no display was recorded.
     */
    val pendingShowEvents =
        ConcurrentHashMap<Int, AdEvents.DisplayEvent>()

    /**
     * Subscribing here means every event sent after construction reaches handleLifecycleEvent on
     * scheduledExecutor.
     */
    init {
        subscribeToLifecycleEvents()
    }

    fun subscribeToLifecycleEvents() {
        adLifecycleEventStream.events.addListener(EventStream.EventListener(::handleLifecycleEvent), scheduledExecutor)
    }

    /**
     * Events of kind 1 are cast to DisplayEvent; only banner requests that are not result-based
     * are observed, and every other event is ignored.
     */
    private fun handleLifecycleEvent(event: AdEvents.AdEvent) {
        when (event.kind) {
            1 -> {
                val showEvent = event as AdEvents.DisplayEvent
                showEvent.takeIf { it.request.adType == Constants.AdType.BANNER && !it.isResultBased }
                    ?.let { observeAdDisplay(it, event) }
            }
        }
    }

    /**
     * Both arguments are the same event when called from handleLifecycleEvent; nothing is
     * registered if display or its adDisplayedListener is null, and the callback runs on
     * scheduledExecutor.
     */
    fun observeAdDisplay(
        adShowLifecycleEvent: AdEvents.DisplayEvent,
        adLifecycleEvent: AdEvents.DisplayEvent
    ) {
        adShowLifecycleEvent.display?.adDisplayedListener?.addListener(
            { currentDisplay, currentDisplayThrowable ->
                rememberDisplayedEvent(
                    adShowLifecycleEvent,
                    adLifecycleEvent,
                    currentDisplay,
                    currentDisplayThrowable
                )
            },
            scheduledExecutor
        )
    }

    /**
     * Unknown placements are ignored, and a view that is already GONE keeps its location entry;
     * otherwise the location is freed before the view is hidden.
     */
    override fun onBannerRetry(placementId: Int) {
        val bannerView = bannerViews[placementId] ?: return

        if (bannerView.visibility != View.GONE) {
            if (bannerView.internalBannerOptions.container != null) {
                placementIdsByLocation.remove(bannerView.internalBannerOptions.container?.hashCode() ?: 0)
            } else {
                placementIdsByLocation.remove(bannerView.internalBannerOptions.position)
            }

            bannerView.hide()
        }
    }

    /**
     * Holds the controller's monitor for the whole show logic when the request comes in through
     * this path.
     */
    @Synchronized
    override fun onBannerLoadRequested(options: BannerOptions, activity: Activity, placementId: Int) {
        val mediationRequest = MediationRequest(Constants.AdType.BANNER, placementId).apply {
            internalBannerOptions = options.internalOptions
        }

        onBannerShowRequested(activity, mediationRequest)
    }

    /**
     * Chooses between rejecting, creating, swapping or recreating, based on the existing view for
     * the placement and on whether the target location is taken.
     */
    override fun onBannerShowRequested(activity: Activity, mediationRequest: MediationRequest) {
        val placementId = mediationRequest.placementId
        val bannerView = bannerViews[placementId]
        // Missing options default to a fresh InternalBannerOptions, which is written back so later
        // reads of mediationRequest.internalBannerOptions see the same object.
        val internalBannerOptions =
            mediationRequest.internalBannerOptions ?: InternalBannerOptions().also {
                mediationRequest.internalBannerOptions = it
            }
        // An existing view that is waiting to be destroyed or is not VISIBLE makes the location
        // count as free. Otherwise the location key is looked up: if a container whose hash code
        // is mapped to placement 7 is reused, the result is (true, 7).
        val (isLocationBusy, busyPlacementId) = when {
            bannerView != null && (bannerView.waitingDestroy.get() || bannerView.visibility != View.VISIBLE) -> false to null

            internalBannerOptions.container != null -> {
                (internalBannerOptions.container?.hashCode() ?: 0).let { containerHash ->
                    if (placementIdsByLocation.containsKey(containerHash)) {
                        true to placementIdsByLocation[containerHash]!!
                    } else {
                        false to null
                    }
                }
            }

            else -> {
                if (placementIdsByLocation.containsKey(internalBannerOptions.position)) {
                    true to placementIdsByLocation[internalBannerOptions.position]!!
                } else {
                    false to null
                }
            }
        }

        // With no live view for this placement, a busy location sends a CANCELED INTERNAL_ERROR
        // display event and stops; otherwise a new view is created.
        if (bannerView == null || bannerView.waitingDestroy.get()) {
            if (isLocationBusy) {
                adLifecycleEventStream.events.sendEvent(
                    AdEvents.DisplayEvent(
                        placementId, BannerDisplayResult(
                            DisplayResult.Error(
                                DisplayResult.ErrorType.INTERNAL_ERROR,
                                "There's already a banner (placement id - $busyPlacementId) at this location. Please destroy it first.",
                                RequestFailure.CANCELED
                            )
                        ), Constants.AdType.BANNER
                    )
                )
                return
            }

            Logger.debug("BannerController - Creating a new banner ad")
            // Both maps are updated before load, so a request for the same location that arrives
            // while this banner is still loading already sees the location as busy.
            BannerView(
                activity,
                placementId,
                mediationRequest,
                this,
                scheduledExecutor,
                mainThreadExecutor,
                displayManager,
                analyticsReporter,
                activityProvider
            ).also { bannerView ->
                bannerViews[placementId] = bannerView
                if (bannerView.internalBannerOptions.container != null) {
                    placementIdsByLocation[bannerView.internalBannerOptions.container?.hashCode() ?: 0] = placementId
                } else {
                    placementIdsByLocation[bannerView.internalBannerOptions.position] = placementId
                }
                // An explicit container is wrapped in BannerContainer; with no container, the
                // "unity3d" framework gets a PopupBannerContainer and every other framework gets a
                // DirectPopupContainer.
                val bannerContainer = when {
                    bannerView.internalBannerOptions.container != null ->
                        BannerContainer(bannerView.internalBannerOptions.container)
                    "unity3d" == Framework.framework ->
                        PopupBannerContainer(bannerView.internalBannerOptions, screenUtils, this)
                    else -> DirectPopupContainer(bannerView.internalBannerOptions)
                }
                bannerView.load(activity, bannerContainer)
            }

            return
        } else if (bannerView.internalBannerOptions.equalsExceptPositionOrContainer(internalBannerOptions)) {
            // the new banner can replace the old view
            if (isLocationBusy) {
                // Only the position or container differs, so the same view is moved instead of
                // reloaded, but not into a location that another banner holds.
                Logger.debug("BannerController - can't swap views now, banner (placement id - $busyPlacementId) is currently using it")
            } else if (bannerView.loadedFuture.isDone) {
                Logger.debug("BannerController - swapping views")

                // The old options are captured first because swapContainer replaces them, and
                // their location key is needed to free the old spot.
                val oldOptions = bannerView.internalBannerOptions

                val bannerContainer = when {
                    internalBannerOptions.container != null ->
                        BannerContainer(internalBannerOptions.container)
                    "unity3d" == Framework.framework ->
                        PopupBannerContainer(internalBannerOptions, screenUtils, this)
                    else -> DirectPopupContainer(internalBannerOptions)
                }
                // The location map changes only when swapContainer reports success: the old
                // location is released and the new one is recorded for this placement.
                if (bannerView.swapContainer(internalBannerOptions, bannerContainer)) {
                    if (oldOptions.container != null) {
                        placementIdsByLocation.remove(oldOptions.container?.hashCode() ?: 0)
                    } else {
                        placementIdsByLocation.remove(oldOptions.position)
                    }
                    bannerViews[placementId] = bannerView
                    if (bannerView.internalBannerOptions.container != null) {
                        placementIdsByLocation[bannerView.internalBannerOptions.container?.hashCode() ?: 0] = placementId
                    } else {
                        placementIdsByLocation[bannerView.internalBannerOptions.position] = placementId
                    }
                }

                bannerView.onContainerSwapped()

                // Re-sends the display event stored for this placement, or null if the ad never
                // reported being displayed.
                adLifecycleEventStream.events.sendEvent(
                    AdEvents.BannerDisplayEvent(mediationRequest.placementId, pendingShowEvents[placementId])
                )
            } else {
                Logger.warn("BannerController - can't swap views now, banner (placement id - $busyPlacementId) is not yet loaded")
            }
        } else {
            // The options differ beyond position or container, so the old view is destroyed first,
            // which frees its location, and a replacement is created and loaded.
            onBannerVisibilityChanged(placementId)
            Logger.debug("BannerController - Creating a new banner ad")
            BannerView(
                activity,
                placementId,
                mediationRequest,
                this,
                scheduledExecutor,
                mainThreadExecutor,
                displayManager,
                analyticsReporter,
                activityProvider
            ).also { bannerView ->
                bannerViews[placementId] = bannerView
                if (bannerView.internalBannerOptions.container != null) {
                    placementIdsByLocation[bannerView.internalBannerOptions.container?.hashCode() ?: 0] = placementId
                } else {
                    placementIdsByLocation[bannerView.internalBannerOptions.position] = placementId
                }
                val bannerContainer = when {
                    bannerView.internalBannerOptions.container != null ->
                        BannerContainer(bannerView.internalBannerOptions.container)
                    "unity3d" == Framework.framework ->
                        PopupBannerContainer(bannerView.internalBannerOptions, screenUtils, this)
                    else -> DirectPopupContainer(bannerView.internalBannerOptions)
                }
                bannerView.load(activity, bannerContainer)
            }
        }
    }

    /**
     * The view always leaves bannerViews, but its location is freed and destroy is called only
     * when markForDestroy returns true.
     */
    @Synchronized
    override fun onBannerVisibilityChanged(placementId: Int) {
        val bannerView = bannerViews.remove(placementId) ?: return

        if (bannerView.markForDestroy()) {
            if (bannerView.internalBannerOptions.container != null) {
                placementIdsByLocation.remove(bannerView.internalBannerOptions.container?.hashCode() ?: 0)
            } else {
                placementIdsByLocation.remove(bannerView.internalBannerOptions.position)
            }

            bannerView.destroy()
        }
    }

    /**
     * The refresh interval passed on is bannerRefreshInterval only in AUTO mode; MANUAL or a null
     * mode passes 0. Only MANUAL with a BannerRetryTask goes on to stopOnce, and every other mode
     * reports the skip.
     */
    @Synchronized
    override fun onBannerSizeChanged(placementId: Int) {
        bannerViews[placementId]?.let {
            val refreshMode = it.mediationRequest.internalBannerOptions?.refreshMode

            val bannerGoodForRefresh = if (refreshMode == BannerOptions.RefreshMode.AUTO) {
                it.mediationRequest.bannerRefreshInterval
            } else {
                0
            }

            it.refreshHandler.onRequestRetry(it.mediationRequest, bannerGoodForRefresh)

            // deal with manual refresh
            when (refreshMode) {
                BannerOptions.RefreshMode.MANUAL -> {
                    if (it.retryManager is BannerRetryTask) {
                        Logger.debug("BannerView - Banner manual refresh called, let's proceed with the refresh.")
                        (it.retryManager as BannerRetryTask).stopOnce()
                    } else {
                        Logger.debug("BannerView - Banner manual refresh called now but for some unknown reason, the retry manager is not set to be manual, not proceeding with the refresh now. \uD83E\uDD84")
                    }
                }
                else -> {
                    Logger.debug("BannerView - Banner manual refresh called now but the banner is on refresh mode [$refreshMode], not performing a refresh now.")
                    it.refreshHandler.onRequestAttempt(it.mediationRequest, bannerGoodForRefresh)
                }
            }
        }
    }

    /**
     * Only a display result of true stores the event; false, null or a throwable leave the map
     * unchanged, and a later display for the same placement overwrites the earlier entry.
     */
    private fun rememberDisplayedEvent(
        adShowLifecycleEvent: AdEvents.DisplayEvent,
        adLifecycleEvent: AdEvents.DisplayEvent,
        currentDisplay: Boolean?,
        currentDisplayThrowable: Throwable?
    ) {
        if (currentDisplay == true) {
            adLifecycleEvent.let {
                pendingShowEvents[adShowLifecycleEvent.request.placementId] = it
            }
        }
    }
}
