/* Stand-in for the FairBid SDK's tracker of the ads on screen: each by its ad type and instance. */
package com.fyber.fairbid.common.lifecycle

import com.fyber.fairbid.internal.Constants
import java.util.concurrent.CopyOnWriteArraySet

class OnScreenAdTracker {
    data class OnScreenAd(val adType: Constants.AdType, val instanceId: String)

    val onScreenAds: MutableSet<OnScreenAd> = CopyOnWriteArraySet()

    fun isInstanceOnScreen(adType: Constants.AdType, instanceId: String): Boolean =
        onScreenAds.contains(OnScreenAd(adType, instanceId))
}
