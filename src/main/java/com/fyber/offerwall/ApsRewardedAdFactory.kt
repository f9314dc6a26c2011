/*
 * Builds the ad object for an APS bid from its fill price and bid info. The ad is wired to the
 * fetch future, UI-thread executor, context, activity provider and API wrapper that this factory
 * also passes to its base class.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

internal class ApsRewardedAdFactory(
        fetchResultFuture: SettableFuture<DisplayableFetchResult?>,
        uiThreadExecutorService: ExecutorService,
        context: Context,
        activityProvider: ActivityProvider,
        apsApiWrapper: ApsApiWrapper,
        decodePricePoint: AmazonPriceLookup
) : ApsBidFetcherBase<AmazonInterstitialAdapter>(fetchResultFuture, uiThreadExecutorService, context, activityProvider, apsApiWrapper, decodePricePoint, AdapterActionFunction) {
    /**
     * Each call makes a fresh AdDisplay, so every ad returned owns its own display state.
     */
    override fun createAd(fill: Double, bidInfo: String): AmazonInterstitialAdapter {
        val adDisplay = AdDisplayFactory.createAdDisplay("newBuilder().build()")
        return AmazonInterstitialAdapter(
                fill,
                bidInfo,
                fetchResultFuture,
                uiThreadExecutorService,
                context,
                activityProvider,
                apsApiWrapper,
                adDisplay
        )
    }
}
