/* Stand-in for the FairBid SDK's wrapper of an AppLovin banner view: the view the banner frame
 * shows, its size in dp and its teardown. */
package com.fyber.offerwall

import android.view.View
import com.applovin.adview.AppLovinAdView
import com.fyber.fairbid.common.banner.BannerWrapper

class BannerDisplayEvent(private val adView: AppLovinAdView) : BannerWrapper {
    override fun getRealBannerView(): View = adView

    override fun getAdWidth(): Int = adView.size.width

    override fun getAdHeight(): Int = adView.size.height

    override fun destroyBanner(destroyIfShown: Boolean): Boolean {
        adView.destroy()
        return true
    }

    override fun isViewAvailable(): Boolean = true

    override fun canRefresh(): Boolean = true
}
