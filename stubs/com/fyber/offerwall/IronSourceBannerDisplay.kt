/* Stand-in for the FairBid SDK's ironSource banner wrapper: shows the demand-only banner layout of
 * one instance at its banner size while it holds a banner, and clears it on request. */
package com.fyber.offerwall

import android.view.View
import com.fyber.fairbid.common.banner.BannerWrapper
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout

internal class IronSourceBannerDisplay(
    private val bannerLayout: ISDemandOnlyBannerLayout,
    val instance: String
) : BannerWrapper {
    override fun getRealBannerView(): View = bannerLayout

    override fun getAdWidth(): Int = bannerLayout.size.width

    override fun getAdHeight(): Int = bannerLayout.size.height

    override fun destroyBanner(destroyIfShown: Boolean): Boolean {
        bannerLayout.removeAllViews()
        return true
    }

    override fun isViewAvailable(): Boolean = bannerLayout.bannerView != null

    override fun canRefresh(): Boolean = true
}
