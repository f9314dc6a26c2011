/*
 * Completes a pending interstitial fetch from the marketplace bridge. A successful load stores the
 * ad on the cached interstitial and sets the future to a result wrapping it. A failed load maps
 * the bridge error into a FetchFailure and sets the future to that instead.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.marketplace.fairbid.bridge.InterstitialCallback2
import com.fyber.marketplace.fairbid.bridge.LoadError
import com.fyber.marketplace.fairbid.bridge.RewardedCallback2

/**
 * Bridge-friendly listener for callbacks on the status of interstitial ad loads.
 *
 * @constructor
 * @param cachedInterstitialAd the interstitial ad object associated with the request.
 * @param result future instance for the fetch result of the current request.
 */

class MarketplaceInterstitialLoadListener(
    val cachedInterstitialAd: MarketplaceCachedInterstitialAd,
    val result: SettableFuture<DisplayableFetchResult>
) : RewardedCallback2 {

    override fun onAdReady(ad: InterstitialCallback2) {
        // The ad is stored before the future is set, so anyone woken by the result already finds
        // marketplaceAd filled in.
        cachedInterstitialAd.marketplaceAd = ad
        val fetchResult = DisplayableFetchResult(cachedInterstitialAd)
        result.set(fetchResult)
    }

    override fun onAdFailed(adLoadError: LoadError) {
        Logger.error("MarketplaceInterstitialLoadListener - Failed to load Interstitial Ad from Fyber Marketplace. Error: $adLoadError")
        // The bridge error is mapped to a RequestFailure, and its message is kept alongside it in
        // the FetchFailure.
        val requestFailure = adLoadError.toRequestFailure()
        val fetchFailure = FetchFailure(requestFailure, adLoadError.getErrorMessage())
        result.set(DisplayableFetchResult(fetchFailure))
    }
}
