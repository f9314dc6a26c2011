/*
 * Adapts a marketplace banner that may be null to the BannerWrapper interface. When the banner is
 * absent it reports zero size and no refresh, and the centered container is always exposed as the
 * view to attach.
 */
package com.fyber.offerwall

import android.view.View
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.marketplace.fairbid.bridge.BannerAd

internal class ContainerBannerWrapper(
    val marketplaceBanner: BannerAd?,
    val bannerContainerView: CenteredFrameLayout
) : BannerWrapper {

    override fun canRefresh(): Boolean = marketplaceBanner?.canRefresh() ?: false

    /**
     * Always reports success, even when there is no banner to destroy, and ignores the force flag.
     */
    override fun destroyBanner(force: Boolean): Boolean {
        marketplaceBanner?.destroy()
        return true
    }

    override fun getAdHeight(): Int = marketplaceBanner?.adHeight ?: 0

    override fun getAdWidth(): Int = marketplaceBanner?.adWidth ?: 0

    override fun getRealBannerView(): View = bannerContainerView

    override fun isViewAvailable(): Boolean = marketplaceBanner != null

    var sizeChangeListener: BannerWrapper.OnSizeChangeListener? = null
        private set

    override fun setSizeChangeListener(sizeChangeListener: BannerWrapper.OnSizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener
    }

    override fun isUsingFullWidth(): Boolean = true

}
