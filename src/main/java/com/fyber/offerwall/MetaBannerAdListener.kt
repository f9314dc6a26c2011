/*
 * Translates the banner SDK's AdListener callbacks into the mediation layer's terms. A load
 * completes the fetch future with the cached banner, an error completes it with a FetchFailure
 * whose reason is mapped from the error code, and a click is forwarded to the banner's click event
 * stream.
 */
package com.fyber.offerwall

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.mediation.adapter.meta.MetaAdapter

class MetaBannerAdListener(private val bannerAd: MetaCachedBannerAd,
                           private val fetchResult: SettableFuture<DisplayableFetchResult>)
    : AdListener {

    override fun onError(ad: Ad, adError: AdError) {
        Logger.debug("MetaCachedBannerAd - onError() triggered - ${adError.errorCode} - ${adError.errorMessage}.")
        // The failed view is destroyed before the failure is reported, so it is not left holding
        // resources once the fetch has ended.
        bannerAd.adView.destroy()
        fetchResult.set(DisplayableFetchResult(FetchFailure(MetaAdapter.toRequestFailure(adError),
                adError.errorMessage)))
    }

    override fun onAdLoaded(ad: Ad) {
        Logger.debug("MetaCachedBannerAd - onLoad() triggered")
        fetchResult.set(DisplayableFetchResult(bannerAd))
    }

    override fun onAdClicked(ad: Ad) {
        Logger.debug("MetaCachedBannerAd - onClick() triggered")
        bannerAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onLoggingImpression(ad: Ad) {
        Logger.debug("MetaCachedBannerAd - onImpression() triggered")
    }
}
