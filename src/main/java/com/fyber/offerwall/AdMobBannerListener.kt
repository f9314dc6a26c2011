/*
 * Translates Google Mobile Ads banner callbacks into the mediation flow. Load success or failure
 * completes fetchFuture, and the other callbacks are forwarded to cachedBannerAd.
 */
package com.fyber.offerwall

import androidx.annotation.VisibleForTesting
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class AdMobBannerListener(
    @get:VisibleForTesting
    val cachedBannerAd: AdMobCachedBannerAd,
    @get:VisibleForTesting
    val fetchFuture: SettableFuture<DisplayableFetchResult>
) : AdListener() {

    override fun onAdImpression() {
        Logger.debug("AdMobCachedBannerAd - onImpression() triggered")
        cachedBannerAd.onLoadStarted()
    }

    override fun onAdClicked() {
        cachedBannerAd.onClicked()
    }

    override fun onAdLoaded() {
        Logger.debug("AdMobCachedBannerAd - onLoad() triggered")
        // A successful load completes the future with the cached banner itself as the displayable
        // result.
        fetchFuture.set(DisplayableFetchResult(cachedBannerAd))
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // cachedBannerAd learns of the failure before the future completes. Any code outside 0 to
        // 3, such as 9, falls to UNKNOWN, and the SDK message is kept in the FetchFailure.
        cachedBannerAd.onLoadFailed(loadAdError)
        // Google Mobile Ads error codes: 0 internal, 1 invalid request, 2 network, 3 no fill
        val errorType = when (loadAdError.code) {
            0 -> RequestFailure.INTERNAL
            1 -> RequestFailure.CONFIGURATION_ERROR
            2 -> RequestFailure.NETWORK_ERROR
            3 -> RequestFailure.NO_FILL
            else -> RequestFailure.UNKNOWN
        }
        fetchFuture.set(DisplayableFetchResult(FetchFailure(errorType, loadAdError.message)))
    }
}
