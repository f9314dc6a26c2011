/* Stand-in for the FairBid SDK's myTarget banner wrapper: shows the myTarget view at its content
 * size and destroys it on request. */
package com.fyber.offerwall

import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.common.banner.BannerWrapper
import com.my.target.ads.MyTargetView

class MyTargetBannerWrapper(private val bannerView: MyTargetView) : BannerWrapper {
    override fun getRealBannerView(): View = bannerView

    override fun getAdWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getAdHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun destroyBanner(destroyIfShown: Boolean): Boolean {
        bannerView.destroy()
        return true
    }

    override fun isViewAvailable(): Boolean = true

    override fun canRefresh(): Boolean = true
}
