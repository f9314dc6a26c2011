/*
 * Wraps an IronSource demand-only banner layout as a cached ad. The layout is created once, at
 * construction, for the current foreground activity. Availability depends only on whether the
 * layout holds a banner view. Showing passes the layout and its instance to the display event
 * stream instead of attaching it directly.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout

internal class IronSourceCachedBannerAd(
    val instance: String,
    private val activityProvider: ActivityProvider,
    screenUtils: ScreenUtils,
    private val adDisplay: AdDisplay
) : BaseAd() {

    val bannerListener = IronSourceBannerListener

    /**
     * This is built eagerly in the initializer, so the banner size and the foreground activity are
     * fixed when the object is created.
     */
    val bannerLayout: ISDemandOnlyBannerLayout =
            IronSource.createBannerForDemandOnly(
                activityProvider.getForegroundActivity(),
                getBannerSize(screenUtils)
            )

    override fun isAvailable(): Boolean {
        Logger.debug("IronSourceCachedBannerAd - isAvailable ${bannerLayout.bannerView != null}")
        return bannerLayout.bannerView != null
    }

    override fun show(): AdDisplay {
        Logger.debug("IronSourceCachedBannerAd - show() called")
        adDisplay.displayEventStream.sendEvent(
            DisplayResult(IronSourceBannerDisplay(bannerLayout, instance))
        )
        return adDisplay
    }

    companion object {
        /**
         * Tablets get the SMART size and every other device gets BANNER.
         */
        @JvmStatic
        fun getBannerSize(screenUtils: ScreenUtils): ISBannerSize =
            if (screenUtils.isTablet()) {
                ISBannerSize.SMART
            } else {
                ISBannerSize.BANNER
            }
    }
}
