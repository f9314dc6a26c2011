/*
 * Specialises ApsBidFetcherBase for interstitials: each bid becomes an ApsInterstitialAdapter,
 * loaded by AdapterActionFunction.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

class ApsBidFetcher(
    fetchResultFuture: SettableFuture<DisplayableFetchResult>,
    uiThreadExecutorService: ExecutorService,
    context: Context,
    activityProvider: ActivityProvider,
    apsApiWrapper: ApsApiWrapper,
    decodePricePoint: AmazonPriceLookup
) : ApsBidFetcherBase<ApsInterstitialAdapter>(
    fetchResultFuture,
    uiThreadExecutorService,
    context,
    activityProvider,
    apsApiWrapper,
    decodePricePoint,
    AdapterActionFunction
) {

    /**
     * Wraps the bid's price and info in an ApsInterstitialAdapter that shares the base's
     * fetch-result future, UI executor, context, activity provider and APS wrapper, plus a new
     * AdDisplay.
     */
    override fun createAd(price: Double, bidInfo: String): ApsInterstitialAdapter {
        return ApsInterstitialAdapter(
            price,
            bidInfo,
            fetchResultFuture,
            uiThreadExecutorService,
            context,
            activityProvider,
            apsApiWrapper,
            AdDisplayFactory.createAdDisplay("newBuilder().build()")
        )
    }
}
