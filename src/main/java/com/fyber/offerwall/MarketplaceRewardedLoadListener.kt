/*
 * Completes a pending rewarded-ad fetch from Fyber Marketplace load callbacks. Success attaches
 * the loaded ad to the cached wrapper and resolves with it, and failure resolves with a
 * FetchFailure mapped through BridgeErrorMapper.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.marketplace.fairbid.bridge.InterstitialCallback3
import com.fyber.marketplace.fairbid.bridge.LoadError
import com.fyber.marketplace.fairbid.bridge.RewardedAdFormat

internal class MarketplaceRewardedLoadListener(
    private val cachedRewardedAd: MarketplaceCachedRewardedAd,
    private val result: SettableFuture<DisplayableFetchResult> ,
) : InterstitialCallback3 {
    override fun onAdReady(ad: RewardedAdFormat) {
        // The ad is assigned before the future is set, so a waiter never receives the wrapper
        // without its ad.
        cachedRewardedAd.marketplaceAd = ad
        result.set(DisplayableFetchResult(cachedRewardedAd))
    }

    override fun onAdFailed(adLoadError: LoadError) {
        Logger.error("MarketplaceRewardedLoadListener - Failed to load Rewarded Ad from Fyber Marketplace. Error: $adLoadError")
        val fetchError =
            FetchFailure(adLoadError.toRequestFailure(), adLoadError.errorMessage)
        // A load error still completes the future, so the waiter gets a result instead of an
        // exception.
        result.set(DisplayableFetchResult(fetchError))
    }
}
