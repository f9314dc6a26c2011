/*
 * Maps the banner view's callbacks onto the mediation fetch flow. A load completes the fetch
 * future with the cached ad, a failure completes it with a FetchFailure, and a click is forwarded
 * to the cached ad's click event stream. Leaving the application is only logged.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.unity3d.services.banners.BannerErrorCode
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView

class UnityBannerAdListener(
    val fetchResult: SettableFuture<DisplayableFetchResult>,
    val cachedAd: UnityBannerCachedAd
) : BannerView.Listener() {

    override fun onBannerLoaded(bannerAdView: BannerView) {
        fetchResult.set(DisplayableFetchResult(cachedAd))
        Logger.debug("UnityAdsBannerCachedAd - onLoad() triggered")
    }

    override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) {
        // Native and web view errors count as internal failures, no fill stays no fill, and every
        // other code becomes unknown.
        val fetchFailureReason = when (errorInfo.errorCode) {
            BannerErrorCode.NATIVE_ERROR,
            BannerErrorCode.WEBVIEW_ERROR -> RequestFailure.INTERNAL
            BannerErrorCode.NO_FILL -> RequestFailure.NO_FILL
            else -> RequestFailure.UNKNOWN
        }
        val fetchFailure = FetchFailure(fetchFailureReason, errorInfo.errorMessage)
        fetchResult.set(DisplayableFetchResult(fetchFailure))
        Logger.debug("UnityAdsBannerCachedAd - onFetchError() triggered with message \"${errorInfo.errorMessage}\"")
    }

    override fun onBannerClick(bannerAdView: BannerView) {
        Logger.debug("UnityAdsBannerCachedAd - onClick() triggered")
        cachedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onBannerLeftApplication(bannerAdView: BannerView?) {
        // The view may be null here, and the safe call then logs null as the placement id.
        Logger.debug("UnityAdsBannerListener - onBannerLeftApplication -> ${bannerAdView?.placementId}")
    }
}
