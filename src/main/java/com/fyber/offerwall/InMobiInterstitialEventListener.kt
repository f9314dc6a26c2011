/*
 * Connects InMobi interstitial callbacks to a cached interstitial ad wrapper. Load callbacks
 * complete the fetch future once: on success it holds the wrapper itself, and on failure it holds
 * an error mapped from the request status. Everything that happens after loading goes to the
 * wrapper's adDisplay instead. Clicks become events on the click stream, a display outcome becomes
 * a DisplayResult on the display stream, and impressions and dismissal set flags on their
 * listeners.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

internal class InMobiInterstitialEventListener(
    private val interstitialAd: InMobiCachedInterstitialAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : InterstitialAdEventListener() {
    override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
        Logger.debug("${interstitialAd.logTag} - onFetchError() triggered - ${status.statusCode} - ${status.message}.")
        // The InMobi status is translated by FetchErrorMapper, so the caller waiting on the future
        // receives the error result and no ad.
        fetchResult.set(DisplayableFetchResult(FetchErrorMapper.map(status)))
    }

    override fun onAdClicked(inMobiInterstitial: InMobiInterstitial, params: MutableMap<Any, Any>) {
        Logger.debug("${interstitialAd.logTag} - onClick() triggered")
        interstitialAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onAdLoadSucceeded(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        Logger.debug("${interstitialAd.logTag} - onLoad() triggered")
        // The wrapper itself is the displayable result, so whoever awaits the fetch shows the ad
        // through it.
        fetchResult.set(DisplayableFetchResult(interstitialAd))
    }

    override fun onAdImpression(inMobiInterstitial: InMobiInterstitial) {
        // Only the billable impression flag is set here, with no log line; display success is
        // reported separately by onAdDisplayed.
        interstitialAd.adDisplay.billableImpressionListener.set(true)
    }

    override fun onAdDisplayed(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        Logger.debug("${interstitialAd.logTag} - onImpression() triggered")
        interstitialAd.apply {
            adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        }
    }

    override fun onAdDisplayFailed(inMobiInterstitial: InMobiInterstitial) {
        Logger.debug("${interstitialAd.logTag} - onShowError() triggered.")
        interstitialAd.apply {
            // Every show failure is reported the same way: an internal error with a fixed message,
            // because InMobi passes no reason in this callback.
            val result = DisplayResult(
                DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    "Ad Failed to Show",
                    RequestFailure.INTERNAL
                )
            )
            adDisplay.displayEventStream.sendEvent(result)
        }
    }

    override fun onAdDismissed(inMobiInterstitial: InMobiInterstitial) {
        Logger.debug("${interstitialAd.logTag} - onClose() triggered")
        // Setting the close flag tells adDisplay that the interstitial has been dismissed.
        interstitialAd.adDisplay.closeListener.set(true)
    }
}
