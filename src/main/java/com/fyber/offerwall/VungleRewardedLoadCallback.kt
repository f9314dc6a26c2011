/*
 * Completes a rewarded-video fetch future from Vungle load callbacks. A load sets it with the
 * cached ad, and an error sets it with a failure mapped from the exception.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.error.VungleException

internal class VungleRewardedLoadCallback(
    private val rewardedVideoAd: VungleCachedRewardedVideoAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : LoadAdCallback {

    override fun onAdLoad(id: String) {
        Logger.debug("VungleCachedRewardedVideoAd - onLoad() triggered")

        // Completes the fetch successfully with the cached ad itself, so callers of the future
        // receive a displayable ad.
        fetchResult.set(DisplayableFetchResult(rewardedVideoAd))
    }

    override fun onError(id: String, exception: VungleException) {
        Logger.debug(
            "VungleCachedRewardedVideoAd - onFetchError() triggered - id: $id - message: ${exception.localizedMessage}."
        )

        // The failure type comes from exception.toRequestFailure(), and the message is the
        // exception's plain message, not the localized one that is logged.
        fetchResult.set(
            DisplayableFetchResult(
                FetchFailure(
                    exception.toRequestFailure(),
                    exception.message
                )
            )
        )
    }
}
