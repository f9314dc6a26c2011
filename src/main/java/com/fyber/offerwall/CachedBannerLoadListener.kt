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
import com.fyber.marketplace.fairbid.bridge.OooO
import com.fyber.marketplace.fairbid.bridge.OooO00o
import com.fyber.marketplace.fairbid.bridge.OooOO0O
import com.fyber.marketplace.fairbid.bridge.OooOOO

class CachedBannerLoadListener(
    private val cachedBannerAd: MarketplaceCachedBannerAd,
    private val result: SettableFuture<DisplayableFetchResult>
) : OooOO0O {

    override fun OooO00o(ad: OooOOO) {
        // The cast throws if the marketplace delivers an ad that is not an OooO.
        val bannerAd = ad as OooO
        cachedBannerAd.marketplaceBanner = bannerAd
        val displayableFetchResult = DisplayableFetchResult(cachedBannerAd)
        result.set(displayableFetchResult)
    }

    override fun OooO0O0(bridgeError: OooO00o) {
        Logger.error("MarketplaceBannerLoadListener - Failed to load Banner Ad from Fyber Marketplace. Error: $bridgeError")
        val requestResult = BridgeErrorMapper.toRequestFailure(bridgeError)
        val fetchFailure = FetchFailure(requestResult, com.fyber.marketplace.fairbid.bridge.OooO00o())
        result.set(DisplayableFetchResult(fetchFailure))
    }
}
