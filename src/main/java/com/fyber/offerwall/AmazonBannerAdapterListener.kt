/*
 * Receives Amazon banner callbacks for an AmazonBannerAd. A successful load completes the
 * adapter's fetch future with a cached banner built from the adapter's state. A failure completes
 * it with no fill, and clicks are forwarded to the adapter.
 */
package com.fyber.offerwall

import android.view.View

import com.amazon.device.ads.DTBAdBannerListener
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

internal class AmazonBannerAdapterListener(private val adapter: AmazonBannerAd)
    : DTBAdBannerListener {
    override fun onAdLoaded(bannerView: View) {
        adapter.run {
            Logger.debug("AmazonBannerAdapter - onLoad() triggered")
            // Price, view, size and helpers are read from the adapter at the moment the load
            // callback fires.
            val amazonCachedBannerAd = AmazonCachedBannerAd(weight, this.bannerView, width, height, screenUtils, adDisplay)
            fetchFuture.set(DisplayableFetchResult(amazonCachedBannerAd))
        }
    }

    override fun onAdFailed(bannerView: View) {
        adapter.run {
            Logger.debug("AmazonBannerAdapter - onLoadError() triggered")
            // Completing the future before destroying the view means waiters get the NO_FILL
            // result before the view is torn down.
            fetchFuture.set(DisplayableFetchResult(FetchFailure.NO_FILL))
            this.bannerView.destroy()
        }
    }

    override fun onAdOpen(bannerView: View) {
        //no-op
    }

    override fun onAdClosed(bannerView: View) {
        //no-op
    }

    override fun onAdLeftApplication(bannerView: View) {
        //no-op
    }

    override fun onImpressionFired(bannerView: View) {
        //no-op
    }

    override fun onAdClicked(bannerView: View) {
        adapter.onClick()
    }

}
