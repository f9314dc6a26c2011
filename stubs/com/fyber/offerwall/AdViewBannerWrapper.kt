/* Stand-in for the FairBid SDK's wrapper of an AdMob banner view: the view the banner container
 * shows, its size, and its teardown. */
package com.fyber.offerwall

import android.view.View
import com.fyber.fairbid.common.banner.BannerWrapper
import com.google.android.gms.ads.AdView

class AdViewBannerWrapper(private val adView: AdView) : BannerWrapper {
    override fun getRealBannerView(): View = adView

    override fun getAdWidth(): Int = adView.adSize?.width ?: 0

    override fun getAdHeight(): Int = adView.adSize?.height ?: 0

    override fun destroyBanner(destroyIfShown: Boolean): Boolean {
        adView.destroy()
        return true
    }

    override fun isViewAvailable(): Boolean = true

    override fun canRefresh(): Boolean = true
}
