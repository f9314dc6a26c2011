/*
 * Turns banner AdEvents into calls on both the registered banner listener and the pending banner
 * listener, always delivered through the UI executor. onEvent drops non-banner events and routes
 * the rest by kind. Result-based display events become errors, and other display events get
 * per-display listeners through handleAdShowEvent. Request starts and shows are forwarded
 * directly. Every error path asks autoRequestController to retry the slot first, while every show
 * path removes and cancels that slot's retry manager. Listeners attached to a display check
 * request.isCancelled first, so a cancelled request produces no callbacks.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.internal.userSessionTracker
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.offerwall.AdEvents.AdEvent
import com.fyber.offerwall.AdEvents.BannerDisplayEvent
import com.fyber.offerwall.AdEvents.DisplayEvent
import java.util.concurrent.Executor

class BannerEventHandler(
    val autoRequestController: AutoRequestController,
    uiExecutorService: CallbackExecutor,
    val listenerHandler: ListenerRegistry
) : EventStream.EventListener<AdEvent> {

    /**
     * CallbackExecutor is used here as a plain Executor. It is passed to every addListener call
     * and used for execute, so all notifications run on it.
     */
    val uiExecutor: Executor = uiExecutorService

    fun handleAdShowEvent(displayEvent: DisplayEvent) {
        // An event with no display is ignored entirely, so no load, error, impression or click
        // listener is attached.
        val display = displayEvent.display ?: return

        val request = displayEvent.request
        val instanceId = displayEvent.slot
        val isRefresh = request.isRefresh
        val placementShow = displayEvent.source

        // Refresh requests skip the display-result listener. A refreshed banner therefore never
        // reports onLoad, and a failed refresh neither retries nor reports onError.
        if (!isRefresh) {
            display.displayEventStream.addListener(
                {
                    if (request.isCancelled) {
                        return@addListener
                    }

                    if (it.isSuccess) {
                        val bannerWrapper = it.bannerWrapper
                        // A success with no available view is still an error, unless the banner
                        // was destroyed in the meantime; in that case nothing is reported.
                        if (bannerWrapper?.isViewAvailable == true) {
                            listenerHandler.bannerListener.get()?.onLoad(instanceId.toString())
                            listenerHandler.pendingBannerListener.get()
                                ?.onLoad(instanceId.toString())
                        } else if (!it.wasBannerDestroyed) {
                            val fallbackModel =
                                placementShow.fallbackNetworkModel?.name ?: "[unknown]"
                            val throwable = BannerError(
                                "Something unexpected happened - received  AdShowLifecycleEvent: $displayEvent but there's no Banner View from $fallbackModel to be attached on screen",
                                RequestFailure.UNKNOWN
                            )
                            // The retry is scheduled before the listeners hear about the error, as
                            // in every other error path here.
                            autoRequestController.retryRequest(instanceId, Constants.AdType.BANNER)
                            listenerHandler.bannerListener.get()
                                ?.onError(instanceId.toString(), throwable)
                            listenerHandler.pendingBannerListener.get()
                                ?.onError(instanceId.toString(), throwable)
                        }
                    } else {
                        dispatchDisplayError(instanceId, it)
                    }
                }, uiExecutor
            )
        }

        display.adDisplayedListener.addListener(
            { isSuccess, throwable ->
                if (request.isCancelled) return@addListener

                if (isSuccess == true) {
                    // After a successful display, onShow waits until the request's impression
                    // store update has been signalled. Only then is dispatchImpressionData run on
                    // the UI executor.
                    request.addImpressionStoreUpdatedListener({ sessionImpressionStored, persistentImpressionStored ->
                        dispatchImpressionData(displayEvent, this, instanceId, sessionImpressionStored, persistentImpressionStored)
                    }, uiExecutor)
                } else if (!isRefresh) {
                    val err = BannerError(
                        throwable?.message
                            ?: "Unknown error while displaying banner - $instanceId",
                        RequestFailure.UNKNOWN
                    )
                    autoRequestController.retryRequest(instanceId, Constants.AdType.BANNER)
                    listenerHandler.bannerListener.get()?.onError(instanceId.toString(), err)
                    listenerHandler.pendingBannerListener.get()?.onError(instanceId.toString(), err)
                }
            }, uiExecutor
        )

        // Only the first click of each display is reported, because the listener sits on the click
        // stream's first-event future.
        display.clickEventStream.firstEventFuture.addListener(
            {
                if (request.isCancelled) {
                    return@addListener
                }
                listenerHandler.bannerListener.get()?.onClick(instanceId.toString())
                listenerHandler.pendingBannerListener.get()?.onClick(instanceId.toString())
            }, uiExecutor
        )
    }

    /**
     * The retry is requested first. Each of the two listeners then gets its own BannerError built
     * from the result's error message and fetch failure.
     */
    fun dispatchDisplayError(
        instanceId: Int,
        failedDisplay: DisplayResult
    ) {
        autoRequestController.retryRequest(instanceId, Constants.AdType.BANNER)
        listenerHandler.bannerListener.get()?.onError(
            instanceId.toString(),
            BannerError(
                failedDisplay.errorMessage,
                failedDisplay.fetchFailure
            )
        )
        listenerHandler.pendingBannerListener.get()?.onError(
            instanceId.toString(),
            BannerError(
                failedDisplay.errorMessage,
                failedDisplay.fetchFailure
            )
        )
    }

    override fun onEvent(event: AdEvent) {
        if (event.adType != Constants.AdType.BANNER) return
        // Event kinds: 1 = ad show lifecycle event, 2 = request started, 3 = ad shown
        when {
            event.kind == 1 -> {
                event as DisplayEvent
                // A result-based display event already carries its DisplayResult, so it is
                // reported as an error straight away. The same object serves as both the event and
                // the lifecycle event.
                if (event.isResultBased) {
                    uiExecutor.execute {
                        dispatchFetchFailure(
                            this,
                            event,
                            event
                        )
                    }
                } else {
                    handleAdShowEvent(event)
                }
            }

            event.kind == 2 -> {
                uiExecutor.execute { dispatchRequestStart(this, event) }
            }

            event.kind == 3 -> {
                event as BannerDisplayEvent
                val displayableEvent = event.displayEvent
                // Impression data is read on the calling thread before the hand-off to the UI
                // executor. The last argument is true only when the wrapped display event is not
                // result-based.
                val impressionData = BaseLifecycleEventConsumer.getImpressionDataSafely(
                    displayableEvent,
                    ServiceLocator.userSessionTracker,
                    !event.displayEvent.isResultBased
                )
                uiExecutor.execute { dispatchShow(this, event, impressionData) }
            }
        }
    }
}

private fun dispatchFetchFailure(
    handler: BannerEventHandler,
    event: AdEvent,
    adShowLifecycleEvent: DisplayEvent
) {
    // Uses the event's slot as the instance id and passes the lifecycle event's DisplayResult on
    // as the failure.
    val instanceId = event.slot
    handler.dispatchDisplayError(instanceId, adShowLifecycleEvent.result)
}

private fun dispatchRequestStart(
    handler: BannerEventHandler,
    event: AdEvent,
) {
    val instanceId = event.slot
    handler.listenerHandler.bannerListener.get()?.onRequestStart(instanceId.toString())
    handler.listenerHandler.pendingBannerListener.get()?.onRequestStart(instanceId.toString())
}

private fun dispatchShow(
    handler: BannerEventHandler,
    event: AdEvent,
    impressionData: ImpressionData
) {
    val instanceId = event.slot
    // Removing the manager from the map, marking it canceled and cancelling its scheduled task
    // stops any further automatic retries for a slot whose banner has been shown.
    handler.autoRequestController.retryStates.remove(instanceId)?.let {
        it.cancelled = true
        it.scheduledTask?.cancel(false)
        Logger.debug("AutoRequestController - Stopping retry mechanism for $instanceId")
    }

    handler.listenerHandler.bannerListener.get()
        ?.onShow(instanceId.toString(), impressionData)
    handler.listenerHandler.pendingBannerListener.get()
        ?.onShow(instanceId.toString(), impressionData)

}

/**
 * Follows the same steps as dispatchShow, but the impression data is always computed with true as
 * the last argument. It runs only after a successful display's impression store update.
 */
private fun dispatchImpressionData(
    displayEvent: DisplayEvent,
    handler: BannerEventHandler,
    instanceId: Int,
    sessionImpressionStored: Boolean?,
    persistentImpressionStored: Throwable?
) {
    val impressionData =
        BaseLifecycleEventConsumer.getImpressionDataSafely(
            displayEvent,
            ServiceLocator.userSessionTracker,
            true
        )

    handler.autoRequestController.retryStates.remove(instanceId)?.let {
        it.cancelled = true
        it.scheduledTask?.cancel(false)
        Logger.debug("AutoRequestController - Stopping retry mechanism for $instanceId")
    }

    handler.listenerHandler.bannerListener.get()
        ?.onShow(instanceId.toString(), impressionData)
    handler.listenerHandler.pendingBannerListener.get()
        ?.onShow(instanceId.toString(), impressionData)
}
