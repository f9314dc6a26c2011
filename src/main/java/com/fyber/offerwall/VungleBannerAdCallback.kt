/*
 * Connects a Vungle banner load to the mediation fetch. Whichever of onAdLoad or onError fires
 * completes the shared SettableFuture. On load, the future gets a displayable result wrapping the
 * cached banner ad. On error, it gets a fetch failure whose reason VungleAdapterUtils maps from
 * the VungleException.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.error.VungleException

class VungleBannerAdCallback(
    private val bannerAd: VungleCachedBannerAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : LoadAdCallback {

    override fun onAdLoad(id: String) {
        Logger.debug("VungleCachedBannerAd - onLoad() triggered")
        fetchResult.set(DisplayableFetchResult(bannerAd))
    }

    override fun onError(id: String, exception: VungleException) {
        Logger.debug("VungleCachedBannerAd - onFetchError() triggered - id: $id - message: ${exception.localizedMessage}.")
        // The failure carries exception.message, while the log line above uses localizedMessage.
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
