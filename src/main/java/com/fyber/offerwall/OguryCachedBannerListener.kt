/*
 * Ogury banner listener built from a fetch future and a cached banner ad: a load hands the cached
 * ad its banner view and completes the fetch with the cached ad, an error is passed to the cached
 * ad and completes the fetch with its failure.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.mediation.adapter.ogury.OguryAdapter
import com.ogury.core.OguryError
import com.ogury.ed.OguryBannerAdListener

class OguryCachedBannerListener(
    private val fetchResult: SettableFuture<DisplayableFetchResult>,
    private val oguryCachedBannerAd: OguryCachedInterstitialAd
) : OguryBannerAdListener {

    override fun onAdLoaded() {
        oguryCachedBannerAd.onAdLoaded(oguryCachedBannerAd.bannerAdView)
        fetchResult.set(DisplayableFetchResult(oguryCachedBannerAd))
    }

    override fun onAdError(error: OguryError) {
        oguryCachedBannerAd.onLoadError(error)
        fetchResult.set(DisplayableFetchResult(FetchFailure(OguryAdapter.toRequestFailure(error), error.message)))
    }
}
