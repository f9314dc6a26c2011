/*
 * Holds a Pangle banner for the mediation cache. The load callbacks store the PAGBannerAd and
 * complete fetchResultFuture with either this object or the failure, and show() emits the outcome
 * on the shared AdDisplay. isAvailable becomes true only after a successful load.
 */
package com.fyber.offerwall

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class PangleCachedBannerAd(
    private val instanceId: String,
    private val pangleBanner: DefaultRequestHolder
) : CachedAd3 {

    internal val fetchResultFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create()
    internal var bannerAd: PAGBannerAd? = null
    val display: AdDisplay =
        AdDisplay.newBuilder()
        .supportsBillableImpressionCallback(true)
        .build()

    override fun onFetchFailed(loadError: AdError2) {
        // The failure arrives wrapped in a FetchFailed, whose fetchFailure completes the future.
        fetchResultFuture.set(DisplayableFetchResult((loadError as FetchFailed).fetchFailure))
    }

    override fun onAdLoaded(ad: Any?) {
        val pagBannerAd = ad as PAGBannerAd
        // The ad is stored before the future completes, so anything reacting to the result already
        // sees isAvailable as true.
        bannerAd = pagBannerAd
        fetchResultFuture.set(DisplayableFetchResult(this))
    }

    override fun isAvailable(): Boolean = bannerAd != null

    override fun onClick() {
        display.clickEventStream.sendEvent(true)
    }

    override fun show(): AdDisplay {
        bannerAd?.let {
            val displayResult = PangleBannerDisplay(it)
            it.setAdInteractionListener(PangleAdInteractionListener(this))
            display.displayEventStream.sendEvent(
                DisplayResult(displayResult)
            )
        } ?: run {
            display.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(
                        DisplayResult.ErrorType.NOT_READY,
                        "No banner ad available",
                        RequestFailure.UNAVAILABLE
                    )
                )
            )
        }
        return display
    }

}
