/* Stand-in for the FairBid SDK's HyBid rewarded listener: hears the HyBid rewarded ad it is set on
 * and tells the cached ad its events are for of the loaded ad or of a failed load (as no fill). */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd

class AdLoadListener(
    private val callback: AdCallback<Any, AdError2>,
    private val adEventTracker: AdEventTracker
) : HyBidRewardedAd.Listener {
    private var ad: HyBidRewardedAd? = null

    fun setAd(ad: HyBidRewardedAd) {
        this.ad = ad
    }

    override fun onRewardedLoaded() {
        ad?.let { callback.onAdLoaded(it) }
    }

    override fun onRewardedLoadFailed(error: Throwable) {
        callback.onLoadError(FetchFailed(FetchFailure(RequestFailure.NO_FILL, error.message)))
    }
}
