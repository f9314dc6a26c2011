/* Stand-in for the FairBid SDK's cached Amazon (APS) banner: shows the loaded APS view at the bid's
 * size (dp, converted to px) and destroys it on request. */
package com.fyber.offerwall

import android.view.View
import com.amazon.device.ads.DTBAdView
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.CachedAd

class AmazonCachedBannerAd(
    val price: Double,
    private val bannerView: DTBAdView,
    private val width: Int,
    private val height: Int,
    private val screenUtils: ScreenUtils,
    private val adDisplay: AdDisplay
) : CachedAd, BannerWrapper {
    override fun isAvailable(): Boolean = true

    override fun show(): AdDisplay {
        adDisplay.displayEventStream.sendEvent(DisplayResult(this))
        return adDisplay
    }

    override fun getRealBannerView(): View = bannerView

    override fun getAdWidth(): Int = screenUtils.dpToPx(width)

    override fun getAdHeight(): Int = screenUtils.dpToPx(height)

    override fun destroyBanner(destroyIfShown: Boolean): Boolean {
        bannerView.destroy()
        return true
    }

    override fun isViewAvailable(): Boolean = true

    override fun canRefresh(): Boolean = true
}
