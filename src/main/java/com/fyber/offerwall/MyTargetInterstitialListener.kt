/*
 * myTarget interstitial listener built from a cached myTarget ad and the future that receives that
 * ad's fetch result: a load completes it with the cached ad, no ad with a no-fill failure.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.InterstitialAd

internal class MyTargetInterstitialListener(private val interstitialAd: MyTargetCachedInterstitialAd, private val fetchResult: SettableFuture<DisplayableFetchResult>) : InterstitialAd.InterstitialAdListener {
    override fun onLoad(ad: InterstitialAd) {
        fetchResult.set(DisplayableFetchResult(interstitialAd))
    }

    override fun onNoAd(reason: String, ad: InterstitialAd) {
        fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, reason)))
    }
}
