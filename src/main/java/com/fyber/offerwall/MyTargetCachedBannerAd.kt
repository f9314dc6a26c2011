/*
 * Wraps one MyTarget banner slot as a cached ad that always reports itself available. Showing it
 * sends the banner view the fetch loaded through the supplied AdDisplay's event stream.
 * The same AdDisplay is then returned to the caller.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.my.target.ads.MyTargetView

class MyTargetCachedBannerAd(
        private val slotId: Int,
        private val context: Context,
        private val screenUtils: ScreenUtils,
        private val adDisplay: AdDisplay) : BaseAd() {

    /**
     * The MyTargetView is created when the fetch first reads bannerView.value to load it, and
     * show() reuses that one instance.
     */
    internal val bannerView = lazy {
        MyTargetView(context).apply {
            setSlotId(this@MyTargetCachedBannerAd.slotId)
            // Tablets get the 728x90 size and all other devices the 320x50 size.
            setAdSize(if (screenUtils.isTablet()) {
                MyTargetView.AdSize.ADSIZE_728x90
            } else {
                MyTargetView.AdSize.ADSIZE_320x50
            })
            setRefreshAd(false)
        }
    }

    /**
     * There is no check here that a banner has loaded.
     */
    override fun isAvailable(): Boolean = true

    override fun show(): AdDisplay {
        Logger.debug("MyTargetCachedBannerAd - onShow() called")
        adDisplay.displayEventStream.sendEvent(DisplayResult(MyTargetBannerWrapper(bannerView.value)))

        return adDisplay
    }
}
