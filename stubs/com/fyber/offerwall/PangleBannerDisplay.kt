/* Stand-in for the FairBid SDK's Pangle banner wrapper: shows the Pangle banner's view at its
 * content size. */
package com.fyber.offerwall

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.fyber.fairbid.common.banner.BannerWrapper

class PangleBannerDisplay(private val bannerAd: PAGBannerAd) : BannerWrapper {
    override fun getRealBannerView(): View = bannerAd.bannerView

    override fun getAdWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getAdHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun destroyBanner(destroyIfShown: Boolean): Boolean = true

    override fun isViewAvailable(): Boolean = true

    override fun canRefresh(): Boolean = true
}
