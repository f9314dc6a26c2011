/*
 * Relays marketplace banner events. A size change goes to the wrapper's optional size listener, a
 * click is sent as true on the cached ad's click stream, and onShow does nothing.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger
import com.fyber.marketplace.fairbid.bridge.AdEventListener

internal class CachedBannerListener(
    val cachedBannerAd: MarketplaceCachedBannerAd,
    val bannerWrapper: ContainerBannerWrapper
) : AdEventListener {
    override fun onShow() {
    }

    override fun onSizeChange(width: Int, height: Int) {
        bannerWrapper.sizeChangeListener?.onSizeChange(width, height)
    }

    override fun onClick() {
        Logger.debug("MarketplaceCachedBannerAd - onClick() called")
        cachedBannerAd.adDisplay.clickEventStream.sendEvent(true)
    }
}
