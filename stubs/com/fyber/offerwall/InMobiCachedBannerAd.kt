/* Stand-in for the FairBid SDK's cached InMobi banner: the banner once it is created, the frame it
 * is shown in, and its display events. Showing hands the frame to the display stream. */
package com.fyber.offerwall

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.inmobi.ads.InMobiBanner

class InMobiCachedBannerAd(
    val bannerFrame: FrameLayout,
    val adDisplay: AdDisplay
) : CachedAd {
    var banner: InMobiBanner? = null

    fun onClick() {
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun isAvailable(): Boolean = banner != null

    override fun show(): AdDisplay {
        adDisplay.displayEventStream.sendEvent(DisplayResult(object : BannerWrapper {
            override fun getRealBannerView(): View = bannerFrame

            override fun getAdWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

            override fun getAdHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

            override fun destroyBanner(destroyIfShown: Boolean): Boolean {
                banner?.destroy()
                bannerFrame.removeAllViews()
                return true
            }

            override fun isViewAvailable(): Boolean = banner != null

            override fun canRefresh(): Boolean = true
        }))
        return adDisplay
    }
}
