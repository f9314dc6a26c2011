/*
 * Drives the fetch and show of one test-suite placement and keeps its ready flags and observers in
 * step. startFetch sets wasReady, notifies observers and asks the AdManager to
 * fetch. onFetchResult then sets the flags, posts a fetch failure where one applies and always
 * posts a network-status ad event before notifying observers. startShow shows the ad and listens
 * for close, to refresh state, and for the first display event, to report show errors.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.sdk.testsuite.bus.EventBus

public class FetchableAdController constructor(
    placementData: PlacementMetadata,
    availability: AdManager
) : BaseAdController(placementData, availability) {

    fun onFetchResult(result: FetchResult?, throwable: Throwable?) {
        // wasReady is cleared for every outcome; only a successful result sets isReady directly,
        // and the other outcomes recompute it through updateReadyState.
        wasReady = false
        if (result == null) {
            updateReadyState()
            postFetchFailure(FetchFailure.UNKNOWN)
            postAdEvent(WaterfallMediation.NetworkStatus.ADAPTER_ERROR, placementData)
        } else if (result.isSuccess) {
            isReady = true
            postAdEvent(WaterfallMediation.NetworkStatus.FILL, placementData)
        } else {
            updateReadyState()
            val fetchFailure = result.fetchFailure
            when {
                fetchFailure == null -> {
                    postFetchFailure(FetchFailure.UNKNOWN)
                    postAdEvent(WaterfallMediation.NetworkStatus.ADAPTER_ERROR, placementData)
                }

                // No fill is not posted as a fetch failure; instead the instanceId goes to the
                // main-thread bus and the status is reported as NO_FILL.
                fetchFailure.errorType == RequestFailure.NO_FILL -> {
                    // notify the main thread bus about the no-fill placement (message 10)
                    val eventBusMainThread = EventBus.eventBusMainThread
                    val message = eventBusMainThread.obtainMessage(10)
                    message.obj = placementData.instanceId
                    eventBusMainThread.sendMessage(message)

                    postAdEvent(WaterfallMediation.NetworkStatus.NO_FILL, placementData)
                }

                else -> {
                    postFetchFailure(fetchFailure)
                    postAdEvent(WaterfallMediation.NetworkStatus.ADAPTER_ERROR, placementData)
                }
            }
        }
        // Observers are notified once, after all the flags and events above are in place.
        notifyObservers()
    }

    private fun onShowEnded(result: DisplayResult?, throwable: Throwable?) {
        if (result == null) {
            updateReadyState()
            notifyObservers()

            if (throwable != null) {
                postFetchError(throwable.message)
            } else {
                postFetchError("Unknown error")
            }
        } else if (!result.isSuccess) {
            result.error?.let {
                postFetchError(it.errorMessage)
            } ?: run {
                postFetchError("Unknown error")
            }
        }
    }

    private fun finishShow() {
        updateReadyState()
        notifyObservers()
    }

    fun startFetch() {
        // Observers see wasReady set before the fetch call is made, so they are notified of the
        // started fetch before any result arrives.
        wasReady = true
        notifyObservers()
        availability.fetchAd(placementData, null)
            .addListener(this::onFetchResult, logger)
    }

    fun startShow() {
        val display = availability.showAd(placementData)
        display.closeListener.addListener(this::finishShow, logger)
        display.displayEventStream.firstEventFuture
            .addListener(this::onShowEnded, logger)
        // Ready state is recomputed right after showAd returns, before any close or display event
        // arrives.
        updateReadyState()
    }
}
