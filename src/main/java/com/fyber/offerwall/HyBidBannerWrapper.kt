/*
 * Adapts a HyBidAdView to BannerWrapper. The view itself is the banner, it wraps its content in
 * both dimensions, it always allows refresh and always reports itself available.
 */
package com.fyber.offerwall

import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.common.banner.BannerWrapper
import net.pubnative.lite.sdk.views.HyBidAdView

internal class HyBidBannerWrapper(
    val banAd: HyBidAdView
) : BannerWrapper {
    /**
     * destroyIfShown is ignored: the view is destroyed and success is reported in every case.
     */
    override fun destroyBanner(destroyIfShown: Boolean): Boolean {
        banAd.destroy()
        return true
    }

    override fun getRealBannerView(): View {
        return banAd
    }

    override fun canRefresh(): Boolean {
        return true
    }

    override fun getAdHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getAdWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun setSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener) {
    }

    override fun isUsingFullWidth(): Boolean {
        return false
    }

    override fun isViewAvailable(): Boolean {
        return true
    }
}
