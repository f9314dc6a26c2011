/*
 * Fetches an Amazon banner from a bid. load either fails the fetch future at once or schedules
 * banner creation on the UI executor. There a DTBAdView is built with an
 * AmazonBannerAdapterListener wrapping this object and fetched with bidInfo. The same future is
 * returned either way, and click callbacks are forwarded to adDisplay.
 */
package com.fyber.offerwall

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.amazon.device.ads.DTBAdView
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

internal class AmazonBannerAd(
    weight: Double,
    @get:VisibleForTesting
    val bidInfo: String,
    @get:VisibleForTesting
    val width: Int,
    @get:VisibleForTesting
    val height: Int,
    fetchFuture: SettableFuture<DisplayableFetchResult>,
    @get:VisibleForTesting
    val uiThreadExecutor: ExecutorService,
    @get:VisibleForTesting
    val context: Context,
    @get:VisibleForTesting
    val apsApiWrapper: ApsApiWrapper,
    @get:VisibleForTesting
    val screenUtils: ScreenUtils,
    @get:VisibleForTesting
    val adDisplay: AdDisplay
) : PendingFetch(weight, fetchFuture), BannerAdLoader {

    @get:VisibleForTesting
    lateinit var bannerView: DTBAdView

    override fun onClick() {
        Logger.debug("AmazonBannerAdapter - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    fun load(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        // Programmatic loads never reach Amazon; they are answered at once with a NO_FILL failure.
        if (fetchOptions.isPmnLoad) {
            fetchFuture.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.NO_FILL,
                        "AmazonBannerAdapter - Amazon does not have programmatic banners."
                    )
                )
            )
        } else {
            Logger.debug("AmazonBannerAdapter - load() called")
            uiThreadExecutor.execute { createAndFetchBanner(this) }
        }

        return fetchFuture
    }

    companion object {
        /**
         * Takes the ad explicitly, so the posted lambda passes this; the view is stored only after
         * fetchAd has been called on it.
         */
        private fun createAndFetchBanner(amazonBannerAd: AmazonBannerAd) {
            // Create a DTBAdView and pass this for DTBAdCallback
            val bannerView = DTBAdView(amazonBannerAd.context, AmazonBannerAdapterListener(amazonBannerAd))
            bannerView.fetchAd(amazonBannerAd.bidInfo)
            amazonBannerAd.bannerView = bannerView
        }
    }
}
