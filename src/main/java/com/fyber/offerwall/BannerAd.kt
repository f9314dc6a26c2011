/*
 * Runs one banner placement in the test suite: it fetches through the shared availability object,
 * shows the ad when the fetch succeeds, and keeps the resulting BannerWrapper so it can be torn
 * down later. wasReady and isReady are inherited observable state, and each change is followed by
 * notifyObservers. Control runs loadBanner, then onFetchResult, then onDisplayResult, each step
 * attached as a future listener, with failures routed to postFetchFailure, postFetchError,
 * postAdEvent or the main-thread event bus.
 */
package com.fyber.offerwall

import android.view.ViewGroup
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.sdk.testsuite.bus.EventBus

internal class BannerAd(
        placementData: PlacementMetadata,
        networkController: AdManager
) : BaseAdController(placementData, networkController) {
    @JvmField
    var bannerWrapper: BannerWrapper? = null

    fun loadBanner(container: ViewGroup?) {
        // Any earlier banner is destroyed before a new fetch, so at most one wrapper stays live.
        bannerWrapper?.destroyBanner(true)
        // wasReady is raised for the request and lowered on every outcome below, except a null
        // result paired with a null exception, which leaves it raised.
        wasReady = true
        notifyObservers()
        val bannerOptions = InternalBannerOptions()
            .apply {
                // MREC placements get the MREC size and all others SMART; adaptive sizing and the
                // container are applied either way.
                if (placementData.placement.isMrec) {
                    setBannerSize(BannerSize.MREC)
                } else {
                    setBannerSize(BannerSize.SMART)
                }
                isAdaptive = true
                setContainer(container)
            }

        availability
            .fetchAd(placementData, bannerOptions)
            .addListener(
                { result: FetchResult?, ex: Throwable? -> onFetchResult(result, ex) },
                logger
            )
    }

    fun onFetchResult(result: FetchResult?, ex: Throwable?) {
        if (result != null) {
            // Only the first event of the display stream is observed, so later display events do
            // not reach onDisplayResult.
            if (result.isSuccess) {
                // the fetch was successful, so we can show the ad
                availability
                    .showAd(placementData)
                    .displayEventStream
                    .firstEventFuture
                    .addListener({ displayResult: DisplayResult?, throwable: Throwable? -> onDisplayResult(displayResult, throwable) }, logger)
            } else {
                wasReady = false
                notifyObservers()
                // the fetch failed
                val fetchFailure = result.fetchFailure
                if (fetchFailure != null) {
                    // A no-fill is not posted as a fetch failure; instead message 10 carrying the
                    // instance id goes to the main-thread event bus.
                    if (fetchFailure.errorType == RequestFailure.NO_FILL) {
                        // report the no-fill with the instance id on the main-thread event bus
                        val eventBusMainThread = EventBus.eventBusMainThread
                        val hMessage = eventBusMainThread.obtainMessage(10)
                        hMessage.obj = placementData.instanceId
                        eventBusMainThread.sendMessage(hMessage)
                    } else {
                        postFetchFailure(fetchFailure)
                    }
                } else {
                    // A failed result without a fetchFailure is still reported, as UNKNOWN.
                    postFetchFailure(FetchFailure.UNKNOWN)
                }
            }
        } else {
            // With no result, only a present exception is reported, always as UNKNOWN; its detail
            // is not passed on.
            if (ex != null) {
                wasReady = false
                notifyObservers()
                // the fetch threw an exception
                postFetchFailure(FetchFailure.UNKNOWN)
            }
        }
    }

    fun onDisplayResult(displayResult: DisplayResult?, ex: Throwable?) {
        if (displayResult != null) {
            if (displayResult.isSuccess) {
                // The wrapper is kept so destroyBanner can tear it down later, then told it is
                // attached before FILL is posted.
                bannerWrapper = displayResult.bannerWrapper
                bannerWrapper?.onBannerAttachedToView()
                postAdEvent(WaterfallMediation.NetworkStatus.FILL, placementData)
            } else {
                val errorMessage = displayResult.errorMessage
                postFetchError(errorMessage)
                postAdEvent(WaterfallMediation.NetworkStatus.NO_FILL, placementData)
            }
        } else {
            // A missing display result is reported with the exception's message and counted as an
            // adapter error.
            postFetchError(ex!!.message)
            postAdEvent(WaterfallMediation.NetworkStatus.ADAPTER_ERROR, placementData)
        }
        wasReady = false
        notifyObservers()
    }

    fun destroyBanner(reportDestroy: Boolean) {
        // The wrapper is destroyed, and the destroy event with adapter class name and instance id
        // dispatched, only when one exists; the flags are cleared and observers notified in every
        // case.
        bannerWrapper?.let {
            it.destroyBanner(true)

            if (reportDestroy) {
                val canonicalName = availability.adapter.canonicalName
                val networkType = placementData.instanceId

                val analyticsReporter = ServiceLocator.analyticsReporter
                val event = analyticsReporter.eventFactory.create(AnalyticsEvent2.TEST_SUITE_DESTROY_FROM_NETWORK_SCREEN)
                event.adInstance = NetworkInstanceParams(canonicalName, networkType)
                analyticsReporter.blockingEventSender.send(event, false)
            }
            bannerWrapper = null
        }

        wasReady = false
        isReady = false
        notifyObservers()
    }
}
