/* Stand-in for the FairBid SDK's AdColony banner wrapper: shows the AdColony view at the size the
 * device class asks for (leaderboard on tablets, banner otherwise). */
package com.fyber.offerwall

import android.view.View
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.fyber.fairbid.common.banner.BannerWrapper

class AdColonyDisplayView(private val adView: AdColonyAdView, private val screenUtils: ScreenUtils) : BannerWrapper {
    private val size: AdColonyAdSize
        get() = if (screenUtils.isTablet()) AdColonyAdSize.LEADERBOARD else AdColonyAdSize.BANNER

    override fun getRealBannerView(): View = adView

    override fun getAdWidth(): Int = screenUtils.dpToPx(size.width)

    override fun getAdHeight(): Int = screenUtils.dpToPx(size.height)

    override fun destroyBanner(destroyIfShown: Boolean): Boolean = adView.destroy()

    override fun isViewAvailable(): Boolean = true

    override fun canRefresh(): Boolean = true
}
