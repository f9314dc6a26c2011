/* Stand-in for the FairBid SDK's cached InMobi banner: the banner once it is created, the frame it
 * is shown in, and its display events. loadPmn creates the placement's banner in the frame and loads
 * a bid's markup into it; showing hands the frame to the display stream. */
package com.fyber.offerwall

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.ads.PMNAd
import com.inmobi.ads.InMobiBanner

class InMobiCachedBannerAd(
    val bannerFrame: FrameLayout,
    val adDisplay: AdDisplay
) : CachedAd {
    var banner: InMobiBanner? = null

    /** The load's outcome reaches fetchResult through InMobiBannerListener. */
    fun loadPmn(placementId: Long, pmnAd: PMNAd, fetchResult: SettableFuture<DisplayableFetchResult>) {
        val view = InMobiBanner(bannerFrame.context, placementId)
        banner = view
        view.setListener(InMobiBannerListener(this, fetchResult))
        bannerFrame.addView(view)
        view.load(pmnAd.markup.orEmpty().toByteArray())
    }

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
