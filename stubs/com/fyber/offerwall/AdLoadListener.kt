/* Stand-in for the FairBid SDK's HyBid rewarded listener: the HyBid rewarded ad it listens to and
 * the cached ad its events are for. The HyBid stand-in loads nothing, so no event arrives. */
package com.fyber.offerwall

import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd

class AdLoadListener(
    private val callback: AdCallback<Any, AdError2>,
    private val adEventTracker: AdEventTracker
) : HyBidRewardedAd.Listener {
    private var ad: HyBidRewardedAd? = null

    fun setAd(ad: HyBidRewardedAd) {
        this.ad = ad
    }
}
