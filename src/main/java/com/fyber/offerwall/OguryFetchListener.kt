/*
 * Ogury ad listener typed by its cached ad: the first load callback completes the fetch, a load
 * with the cached ad and an error with its failure; the atomic fetchWasNotified flag, which starts
 * false, keeps any later callback from touching it.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.mediation.adapter.ogury.OguryAdapter
import com.ogury.core.OguryError
import com.ogury.ed.OguryAdListener
import java.util.concurrent.atomic.AtomicBoolean

open class OguryFetchListener<Ad : BaseCachedAd>(
    private val fetchResult: SettableFuture<DisplayableFetchResult>,
    private val oguryCachedAd: Ad
) : OguryAdListener {

    private val fetchWasNotified = AtomicBoolean(false)

    override fun onAdLoaded() {
        if (fetchWasNotified.compareAndSet(false, true)) {
            fetchResult.set(DisplayableFetchResult(oguryCachedAd))
        }
    }

    override fun onAdError(error: OguryError) {
        if (fetchWasNotified.compareAndSet(false, true)) {
            fetchResult.set(DisplayableFetchResult(FetchFailure(OguryAdapter.toRequestFailure(error), error.message)))
        }
    }
}
