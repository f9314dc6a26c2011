/*
 * A MyTargetView listener built from a cached banner and a fetch-result future: a load completes
 * the future with the cached banner, no ad with a no-fill failure.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.MyTargetView

class MyTargetBannerAdListener(private val bannerAd: MyTargetCachedBannerAd,
                               private val fetchResult: SettableFuture<DisplayableFetchResult>
) : MyTargetView.MyTargetViewListener
{
    override fun onLoad(view: MyTargetView) {
        fetchResult.set(DisplayableFetchResult(bannerAd))
    }

    override fun onNoAd(reason: String, view: MyTargetView) {
        fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, reason)))
    }
}
