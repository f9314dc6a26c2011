/*
 * Turns the ad SDK's interstitial callbacks into updates on the cached ad: load results complete
 * its fetchResult, show results go to its display event stream or its impression handler, and
 * clicks and dismissals are forwarded. The cached ad's fetchResult and adDisplay are used without
 * checks, so they must exist before these callbacks fire.
 */
package com.fyber.offerwall

import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.CacheEvent
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ClickEvent
import com.chartboost.sdk.events.DismissEvent
import com.chartboost.sdk.events.ImpressionEvent
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.events.ShowEvent
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class ChartboostInterstitialCallback(
    val cachedAd: ChartboostInterstitialCachedAd
) : InterstitialCallback {
    /**
     * A non-null error means the load failed and is mapped to a fetch failure; otherwise the
     * event's ad is cast to Interstitial and stored before the fetch result is set, so whoever
     * reads a successful result finds interstitialAd already assigned.
     */
    override fun onAdLoaded(event: CacheEvent, error: CacheError?) {
        if (error != null) {
            val loadError = ErrorMapper.run { error.toFetchResult() }
            Logger.debug("ChartboostInterstitialCachedAd - onLoadError() called")
            cachedAd.fetchResult.set(DisplayableFetchResult(loadError.fetchFailure))
        } else {
            val interstitial = event.ad as Interstitial
            Logger.debug("ChartboostInterstitialCachedAd - onLoad() called")
            cachedAd.interstitialAd = interstitial
            cachedAd.fetchResult.set(DisplayableFetchResult(cachedAd))
        }
    }

    /**
     * A show error becomes a failed DisplayResult on the display stream; a successful show is
     * counted as the impression here, not in onImpressionRecorded.
     */
    override fun onAdShown(event: ShowEvent, error: ShowError?) {
        if (error != null) {
            val displayFailure = ChartboostDisplayFailure(ErrorMapper.run { error.toDisplayError() })
            Logger.debug("ChartboostInterstitialCachedAd - onShowError() called")
            cachedAd.adDisplay.displayEventStream.sendEvent(DisplayResult(displayFailure.displayError))
        } else {
            cachedAd.onImpression()
        }
    }

    /**
     * Forwarded as a click even when a click error is present.
     */
    override fun onAdClicked(event: ClickEvent, error: ClickError?) {
        cachedAd.onClick()
    }

    override fun onAdDismiss(event: DismissEvent) {
        cachedAd.onClose()
    }

    override fun onAdRequestedToShow(event: ShowEvent) {
    }

    override fun onImpressionRecorded(event: ImpressionEvent) {
    }
}
