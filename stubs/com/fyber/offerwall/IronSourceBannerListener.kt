/* Stand-in for the FairBid SDK's shared ironSource demand-only banner listener, which each cached
 * ironSource banner hands out: a load of an instance settles the fetch waiting for it, once, with
 * the cached banner or the load failure (no fill for ironSource's 509). */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener
import com.ironsource.mediationsdk.logger.IronSourceError

internal object IronSourceBannerListener : ISDemandOnlyBannerListener {
    val pendingFetches = mutableMapOf<String, Pair<SettableFuture<DisplayableFetchResult>, IronSourceCachedBannerAd>>()

    override fun onBannerAdLoaded(instanceId: String) {
        pendingFetches.remove(instanceId)?.let { (future, ad) -> future.set(DisplayableFetchResult(ad)) }
    }

    override fun onBannerAdLoadFailed(instanceId: String, error: IronSourceError) {
        pendingFetches.remove(instanceId)?.let { (future, _) ->
            val requestFailure = if (error.errorCode == 509) RequestFailure.NO_FILL else RequestFailure.UNKNOWN
            future.set(DisplayableFetchResult(FetchFailure(requestFailure, error.errorMessage)))
        }
    }
}
