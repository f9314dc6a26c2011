/* Stand-in for the FairBid SDK's Unity Ads banner wrapper: shows the Unity banner view at the size
 * it was loaded with, and destroys it on request. */
package com.fyber.offerwall

import android.view.View
import com.fyber.fairbid.common.banner.BannerWrapper
import com.unity3d.services.banners.BannerView

class UnityBannerWrapper(private val bannerView: BannerView, private val screenUtils: ScreenUtils) : BannerWrapper {
    override fun getRealBannerView(): View = bannerView

    override fun getAdWidth(): Int = screenUtils.dpToPx(bannerView.size.width)

    override fun getAdHeight(): Int = screenUtils.dpToPx(bannerView.size.height)

    override fun destroyBanner(destroyIfShown: Boolean): Boolean {
        bannerView.destroy()
        return true
    }

    override fun isViewAvailable(): Boolean = true

    override fun canRefresh(): Boolean = true
}
