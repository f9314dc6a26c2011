/*
 * Bridges the Google Mobile Ads rewarded load callback into a SettableFuture of fetch results.
 * Each outcome first updates the cached ad and then completes the future, with the cached ad on
 * success or a FetchFailure on error.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class GamRewardedLoadCallback(cachedAd: GamCachedRewardedAd, private val fetchResult: SettableFuture<DisplayableFetchResult>) : RewardedAdLoadCallback() {

    private val cachedAd: AdCallbackAdapter<RewardedAd> = cachedAd

    override fun onAdFailedToLoad(adError: LoadAdError) {
        cachedAd.onLoadFailed(adError)
        // The SDK error code is mapped onto a RequestFailure, for example ERROR_CODE_NO_FILL to
        // NO_FILL; any code not listed becomes UNKNOWN, and the SDK's message is kept as the
        // failure text.
        fetchResult.set(
            DisplayableFetchResult(
                FetchFailure(
                    when (adError.code) {
                        AdRequest.ERROR_CODE_INTERNAL_ERROR -> RequestFailure.INTERNAL
                        AdRequest.ERROR_CODE_INVALID_REQUEST -> RequestFailure.CONFIGURATION_ERROR
                        AdRequest.ERROR_CODE_NETWORK_ERROR -> RequestFailure.NETWORK_ERROR
                        AdRequest.ERROR_CODE_NO_FILL -> RequestFailure.NO_FILL
                        else -> RequestFailure.UNKNOWN
                    },
                    adError.message
                )
            )
        )
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        // The ad is stored in the cache before the future completes, so whoever reads the result
        // gets a cached ad that already holds it.
        cachedAd.onLoad(rewardedAd)
        fetchResult.set(DisplayableFetchResult(cachedAd))
    }

}
