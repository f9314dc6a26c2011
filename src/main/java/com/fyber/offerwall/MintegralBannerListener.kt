/*
 * Routes Mintegral banner callbacks to a cached banner ad and its fetch future. Success completes
 * the future with the ad, and failure releases the view and completes it with a failure. A click
 * goes to the ad's click event stream, and an impression starts a metadata lookup; full-screen and
 * leave-app callbacks are ignored.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBridgeIds

class MintegralBannerListener(
    val bannerAd: MintegralCachedBannerAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : BannerAdListener {

    override fun closeFullScreen(ad: MBridgeIds) {
        // no-op
    }

    override fun onClick(ad: MBridgeIds) {
        Logger.debug("MintegralCachedBannerAd - onClick() called")
        bannerAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onCloseBanner(ad: MBridgeIds) {
        Logger.debug("MintegralCachedBannerAd - onClose() called")
    }

    override fun onLeaveApp(ad: MBridgeIds) {
        // no-op
    }

    override fun onLoadFailed(ad: MBridgeIds, message: String) {
        Logger.debug("MintegralCachedBannerAd - onFetchError() called")

        // Releases the banner view and clears its frame before the failure is reported; this is
        // skipped when no view exists.
        bannerAd.bannerView?.also {
            it.release()
            bannerAd.bannerContainer?.removeAllViews()
        }

        // Mintegral supplies only a message, so the reason is always UNKNOWN with that message
        // attached.
        fetchResult.set(
            DisplayableFetchResult(
                FetchFailure(
                    RequestFailure.UNKNOWN,
                    message
                )
            )
        )
    }

    override fun onLoadSuccessed(ad: MBridgeIds) {
        Logger.debug("MintegralCachedBannerAd - onLoad() called")
        fetchResult.set(DisplayableFetchResult(bannerAd))
    }

    override fun onLogImpression(ad: MBridgeIds) {
        Logger.debug("MintegralCachedBannerAd - onImpression() called")
        // Requests banner metadata for this unit and hands the result to a callback built around
        // the same ad.
        bannerAd.metadataProvider.getMetadataForInstance(
            Constants.AdType.BANNER,
            bannerAd.unitId,
            MintegralBannerMetadataCallback(bannerAd)
        )
    }

    override fun showFullScreen(ad: MBridgeIds) {
        // no-op
    }
}
