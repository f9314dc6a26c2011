/*
 * Bridges Vungle load callbacks to a SettableFuture, so whoever waits on the fetch sees one
 * result. A load completes it with a result holding the interstitial ad, and an error completes it
 * with a FetchFailure.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.error.VungleException

class VungleLoadCallback(
    private val interstitialAd: CachedInterstitialAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : LoadAdCallback {

    override fun onAdLoad(id: String) {
        Logger.debug("VungleCachedInterstitialAd - onLoad() triggered")
        fetchResult.set(DisplayableFetchResult(interstitialAd))
    }

    override fun onError(id: String, exception: VungleException) {
        Logger.debug("VungleCachedInterstitialAd - onFetchError() triggered - id: $id - message: ${exception.localizedMessage}.")
        // VungleAdapterUtils maps the exception to a request failure reason, and the exception
        // message is kept as the failure text.
        fetchResult.set(DisplayableFetchResult(FetchFailure(exception.toRequestFailure(), exception.message)))
    }

}
