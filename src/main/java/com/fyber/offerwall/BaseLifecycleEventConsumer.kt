/*
 * Base of the consumers that turn one ad type's lifecycle events into the app's listener
 * callbacks (interstitial, rewarded). onEvent keeps the events of its ad type: a load's result
 * becomes an availability change, a result-based display event a failed show, any other display
 * event gets its display's listeners bound, and a request start is passed on. Each hook runs on the
 * UI executor; a display whose request was cancelled reports nothing.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.PlacementType
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

abstract class BaseLifecycleEventConsumer(
    val adType: Constants.AdType,
    val autoRequestController: AutoRequestController,
    executorService: ScheduledExecutorService,
    uiThreadExecutor: CallbackExecutor,
    val fullscreenAdCloseTimestampTracker: FullscreenCloseTracker,
    val userSessionTracker: UserSessionTracker
) : EventStream.EventListener<AdEvents.AdEvent> {
    val executor: ScheduledExecutorService = executorService
    val uiExecutor: Executor = uiThreadExecutor

    abstract fun onAvailabilityChanged(placementId: Int, available: Boolean)

    abstract fun onRequestStarted(placementId: Int)

    abstract fun onShown(placementId: Int, impressionData: ImpressionData)

    abstract fun onShowFailed(placementId: Int, impressionData: ImpressionData)

    abstract fun onClicked(placementId: Int)

    abstract fun onDismissed(placementId: Int)

    override fun onEvent(event: AdEvents.AdEvent) {
        if (event.adType != adType) return
        val placementId = event.slot
        when (event.kind) {
            0 -> (event as AdEvents.LoadEvent).future?.addListener({ result, error ->
                val available = error == null && result?.hasFill == true
                uiExecutor.execute { onAvailabilityChanged(placementId, available) }
            }, executor)

            1 -> {
                event as AdEvents.DisplayEvent
                if (event.isResultBased) {
                    val impressionData = getImpressionDataSafely(event, userSessionTracker, false)
                    uiExecutor.execute { onShowFailed(placementId, impressionData) }
                } else {
                    bindDisplayListeners(event)
                }
            }

            2 -> uiExecutor.execute { onRequestStarted(placementId) }
        }
    }

    /**
     * A successful display reports the show, a failed one asks for a new request first; the first
     * click and the close follow. The close time is kept for the next request's report.
     */
    open fun bindDisplayListeners(adShowLifecycleEvent: AdEvents.DisplayEvent) {
        val display = adShowLifecycleEvent.display ?: return
        val placementId = adShowLifecycleEvent.slot
        val request = adShowLifecycleEvent.request

        display.adDisplayedListener.addListener({ displayed, _ ->
            if (request.isCancelled) return@addListener
            val impressionData = getImpressionDataSafely(adShowLifecycleEvent, userSessionTracker, displayed == true)
            if (displayed == true) {
                onShown(placementId, impressionData)
            } else {
                autoRequestController.retryRequest(placementId, adType)
                onShowFailed(placementId, impressionData)
            }
        }, uiExecutor)

        display.clickEventStream.firstEventFuture.addListener({ _, _ ->
            if (!request.isCancelled) onClicked(placementId)
        }, uiExecutor)

        display.closeListener.addListener({ _, _ ->
            fullscreenAdCloseTimestampTracker.closeTimestamps[placementId] =
                fullscreenAdCloseTimestampTracker.clockHelper.currentTimeMillis
            if (!request.isCancelled) onDismissed(placementId)
        }, uiExecutor)
    }

    companion object {
        /**
         * The impression data of a display event: the network result that was shown (its payout,
         * network, instance, demand source and advertiser's domain) once it was shown, none before.
         * Anything missing on the way gives data without a network instead of an exception.
         */
        @JvmStatic
        fun getImpressionDataSafely(
            displayEvent: AdEvents.DisplayEvent?,
            userSessionTracker: UserSessionTracker,
            isShown: Boolean
        ): ImpressionData {
            val placementType = when (displayEvent?.adType) {
                Constants.AdType.BANNER -> PlacementType.BANNER
                Constants.AdType.REWARDED -> PlacementType.REWARDED
                else -> PlacementType.INTERSTITIAL
            }
            val shownResult = try {
                if (isShown) displayEvent?.source?.fallbackResult else null
            } catch (e: RuntimeException) {
                null
            }
            val networkModel = shownResult?.networkModel
            return ImpressionData(
                placementType, shownResult?.pricingValue ?: 0.0, null,
                ImpressionData.PriceAccuracy.UNDISCLOSED, networkModel?.name, null, networkModel?.instanceId,
                shownResult?.demandSource, shownResult?.advertiserDomain
            )
        }
    }
}
