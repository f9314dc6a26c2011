/*
 * Bridges Meta interstitial callbacks to a cached interstitial ad and its pending fetch. A
 * successful load resolves the fetch future with the ad itself, and an error resolves it with a
 * FetchFailure. Clicks, displays and dismissals after that are pushed into the ad's adEvents
 * streams for whoever watches them. Both dismissal and error destroy the underlying Meta ad, so
 * the ad is not usable again after either callback.
 */
package com.fyber.offerwall

import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.mediation.adapter.meta.MetaAdapter

internal class MetaCachedInterstitialListener(private val interstitialAd: MetaCachedInterstitialAd, private val fetchResult: SettableFuture<DisplayableFetchResult>) : InterstitialAdListener {
    /**
     * Invoked when the user clicks the ad.
     *
     */
    override fun onAdClicked(ad: com.facebook.ads.Ad) {
        Logger.debug("MetaCachedInterstitialAd - onClick() triggered")
        interstitialAd.adEvents.clickEventStream.sendEvent(true)
    }

    /**
     * Invoked when the ad is loaded.
     *
     */
    override fun onAdLoaded(ad: com.facebook.ads.Ad) {
        Logger.debug("MetaCachedInterstitialAd - onLoad() triggered")
        fetchResult.set(DisplayableFetchResult(interstitialAd))
    }

    override fun onLoggingImpression(ad: com.facebook.ads.Ad) {
        // no-op
    }

    /**
     * Invoked when the ad is dismissed.
     */
    override fun onInterstitialDismissed(ad: com.facebook.ads.Ad) {
        Logger.debug("MetaCachedInterstitialAd - onClose() triggered")
        // The Meta ad is destroyed before closeListener is set, so anything reacting to the close
        // sees an ad that is already released.
        interstitialAd.metaAd.destroy()
        interstitialAd.adEvents.closeListener.set(true)
    }

    /**
     * Invoked when an ad is shown.
     */
    override fun onInterstitialDisplayed(ad: com.facebook.ads.Ad) {
        Logger.debug("MetaCachedInterstitialAd - onImpression() triggered")
        // Meta's displayed callback is reported as a successful display, while onLoggingImpression
        // is ignored.
        interstitialAd.adEvents.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    override fun onError(ad: com.facebook.ads.Ad, error: AdError) {
        Logger.debug("MetaCachedInterstitialAd - onError() triggered - ${error.errorCode} - ${error.errorMessage}.")
        interstitialAd.metaAd.destroy()
        // Meta's error is mapped to a request failure type through MetaAdapter.toRequestFailure,
        // and its message is kept as the failure text.
        fetchResult.set(DisplayableFetchResult(FetchFailure(MetaAdapter.toRequestFailure(error), error.errorMessage)))
    }
}
