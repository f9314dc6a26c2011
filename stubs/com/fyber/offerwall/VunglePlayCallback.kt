/* Stand-in for the FairBid SDK's Vungle banner play callback: a banner click reaches the cached
 * banner's click stream; the other playback events need nothing for a banner. */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.error.VungleException

class VunglePlayCallback(private val bannerAd: VungleCachedBannerAd) : PlayAdCallback {
    override fun creativeId(creativeId: String?) {}

    override fun onAdStart(id: String) {}

    override fun onAdEnd(id: String, completed: Boolean, isCTAClicked: Boolean) {}

    override fun onAdEnd(id: String) {}

    override fun onAdClick(id: String) = bannerAd.release()

    override fun onAdRewarded(id: String) {}

    override fun onAdLeftApplication(id: String) {}

    override fun onError(id: String, exception: VungleException) {
        Logger.debug("VungleCachedBannerAd - onError() triggered - id: $id - message: ${exception.localizedMessage}.")
    }

    override fun onAdViewed(id: String) {}
}
