/*
 * Specialises ApsBidFetcherBase with the shared ApsAdFactory instance and supplies the cached ad
 * object it creates for each bid.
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
) : ApsBidFetcherBase(
    fetchResultFuture,
    uiThreadExecutorService,
    context,
    activityProvider,
    apsApiWrapper,
    decodePricePoint,
    ApsAdFactory.INSTANCE
) {

    /**
     * Wraps the bid's price and info in a TouchTracker that shares the base's fetch-result future,
     * context, activity provider, APS wrapper and price lookup, plus a new request from
     * DefaultRequests.
     */
    override fun createCachedAd(price: Double, bidInfo: String): Any {
        return TouchTracker(
            price,
            bidInfo,
            fetchResultFuture,
            context,
            activityProvider,
            apsApiWrapper,
            decodePricePoint,
            DefaultRequests.newRequest("newBuilder().build()")
        )
    }
}
