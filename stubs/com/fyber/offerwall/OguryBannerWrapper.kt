/* Stand-in for the FairBid SDK's Ogury banner wrapper: shows the Ogury banner view at its content
 * size and removes it on request. */
package com.fyber.offerwall

import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.common.banner.BannerWrapper
import com.ogury.ed.OguryBannerAdView

class OguryBannerWrapper(private val bannerView: OguryBannerAdView) : BannerWrapper {
    override fun getRealBannerView(): View = bannerView

    override fun getAdWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getAdHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun destroyBanner(destroyIfShown: Boolean): Boolean {
        bannerView.removeAllViews()
        return true
    }

    override fun isViewAvailable(): Boolean = true

    override fun canRefresh(): Boolean = true
}
