/*
 * Bridges the marketplace banner load callbacks into a fetch future. A successful load attaches
 * the loaded banner to the cached banner ad and completes the future with that ad. A failure is
 * logged, mapped to a request failure and completes the same future with a fetch failure.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.marketplace.fairbid.bridge.BannerAd
import com.fyber.marketplace.fairbid.bridge.BannerCallback
import com.fyber.marketplace.fairbid.bridge.LoadError

class CachedBannerLoadListener(
    private val cachedBannerAd: MarketplaceCachedBannerAd,
    private val result: SettableFuture<DisplayableFetchResult>
) : BannerCallback {

    override fun onAdReady(ad: BannerAd) {
        val bannerAd = ad
        cachedBannerAd.marketplaceBanner = bannerAd
        val displayableFetchResult = DisplayableFetchResult(cachedBannerAd)
        result.set(displayableFetchResult)
    }

    override fun onAdFailed(bridgeError: LoadError) {
        Logger.error("MarketplaceBannerLoadListener - Failed to load Banner Ad from Fyber Marketplace. Error: $bridgeError")
        val requestResult = bridgeError.toRequestFailure()
        val fetchFailure = FetchFailure(requestResult, bridgeError.getErrorMessage())
        result.set(DisplayableFetchResult(fetchFailure))
    }
}
