/*
 * Bridges Google Mobile Ads rewarded-load callbacks to the mediation fetch future. Each outcome
 * first updates the cached ad, then completes fetchResult with either the cached ad or a
 * FetchFailure.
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

internal class RewardedLoadCallback(
    private val cachedAd: AdMobCachedRewardedAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : RewardedAdLoadCallback() {
    public override fun onAdFailedToLoad(adError: LoadAdError) {
        // The cached ad is updated before the future completes, so code reacting to the result
        // already sees the failed state.
        cachedAd.onLoadFailed(adError)
        // Example: ERROR_CODE_NO_FILL becomes NO_FILL, ERROR_CODE_INVALID_REQUEST becomes
        // CONFIGURATION_ERROR, and any unlisted code becomes UNKNOWN.
        val requestFailure: RequestFailure = when (adError.code) {
            AdRequest.ERROR_CODE_NETWORK_ERROR -> {
                RequestFailure.NETWORK_ERROR
            }
            AdRequest.ERROR_CODE_NO_FILL -> {
                RequestFailure.NO_FILL
            }
            AdRequest.ERROR_CODE_INVALID_REQUEST -> {
                RequestFailure.CONFIGURATION_ERROR
            }
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> {
                RequestFailure.INTERNAL
            }
            else -> {
                RequestFailure.UNKNOWN
            }
        }
        // The SDK's error message is kept as the failure text.
        fetchResult.set(DisplayableFetchResult(FetchFailure(requestFailure, adError.message)))
    }

    public override fun onAdLoaded(rewardedAd: RewardedAd) {
        cachedAd.onLoad(rewardedAd)
        // The future carries the cached wrapper, not the raw RewardedAd, so display goes through
        // it.
        fetchResult.set(DisplayableFetchResult(cachedAd))
    }
}
