/*
 * Adapts a VungleBanner to the BannerWrapper interface. Rendering starts only once the banner is
 * attached to a view, destroying always reports success and refresh is allowed. Size is left to
 * wrap content, with no size-change notifications.
 */
package com.fyber.offerwall

import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.common.banner.BannerWrapper
import com.vungle.warren.VungleBanner

class VungleBannerWrapper(private val banner: VungleBanner) : BannerWrapper {

    override fun destroyBanner(flag: Boolean): Boolean {
        banner.destroyAd()
        return true
    }

    override fun getRealBannerView(): View {
        return banner
    }

    override fun isViewAvailable(): Boolean = banner != null

    override fun onBannerAttachedToView() {
       banner.renderAd()
    }

    override fun setSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener?) {}

    override fun canRefresh(): Boolean = true

    override fun getAdHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getAdWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isUsingFullWidth(): Boolean = false
}
