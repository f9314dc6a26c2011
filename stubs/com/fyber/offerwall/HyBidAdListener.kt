/* Stand-in for the FairBid SDK's HyBid banner listener: hears the HyBid banner view it is set on
 * and tells the cached banner of the loaded view, a failed load (as a fetch failure) and clicks. */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure
import net.pubnative.lite.sdk.views.HyBidAdView

class HyBidAdListener(
    private val cachedAd: CachedAd3,
    private val adEventTracker: AdEventTracker
) : HyBidAdView.Listener {
    private var adView: HyBidAdView? = null

    fun setAdView(adView: HyBidAdView) {
        this.adView = adView
    }

    override fun onAdLoaded() {
        cachedAd.onAdLoaded(adView)
    }

    override fun onAdLoadFailed(error: Throwable) {
        cachedAd.onFetchFailed(FetchFailed(FetchFailure(RequestFailure.NO_FILL, error.message)))
    }

    override fun onAdImpression() {
    }

    override fun onAdClick() {
        cachedAd.onClick()
    }
}
