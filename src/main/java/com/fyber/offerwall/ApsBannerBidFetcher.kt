/*
 * Specialises the APS bid fetcher for banners of a fixed size. Every constructor argument except
 * the size and the screen utilities goes to ApsBidFetcherBase, with the fetch options wrapped in
 * ApplyFetchOptions. When the base class needs an ad for a bid, createAd builds an AmazonBannerAd
 * from that price and bid info plus this fetcher's width, height, shared result future, UI
 * executor, context and API wrapper.
 */
package com.fyber.offerwall

import android.content.Context

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

import java.util.concurrent.ExecutorService

internal class ApsBannerBidFetcher(
    private val adWidth: Int,
    private val adHeight: Int,
    private val screenUtils: ScreenUtils,
    fetchOptions: FetchOptions,
    fetchResultFuture: SettableFuture<DisplayableFetchResult?>,
    uiThreadExecutorService: ExecutorService,
    context: Context,
    activityProvider: ActivityProvider,
    apsApiWrapper: ApsApiWrapper,
    decodePricePoint: AmazonPriceLookup
) : ApsBidFetcherBase<AmazonBannerAd>(
    fetchResultFuture,
    uiThreadExecutorService,
    context,
    activityProvider,
    apsApiWrapper,
    decodePricePoint,
    ApplyFetchOptions(fetchOptions)
) {

    override fun createAd(bidPrice: Double, bidInfo: String): AmazonBannerAd {
        return AmazonBannerAd(
            bidPrice,
            bidInfo,
            adWidth,
            adHeight,
            fetchResultFuture,
            uiThreadExecutorService,
            context,
            apsApiWrapper,
            screenUtils,
            AdDisplayFactory.createAdDisplay("newBuilder().build()"),
        )
    }
}
