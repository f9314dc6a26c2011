/* Stand-in for the FairBid SDK's Pangle banner listener: a click on the banner reaches the cached
 * banner. */
package com.fyber.offerwall

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener

class PangleAdInteractionListener(private val bannerAd: PangleCachedBannerAd) : PAGBannerAdInteractionListener {
    override fun onAdShowed() {}

    override fun onAdClicked() = bannerAd.onClick()

    override fun onAdDismissed() {}
}
