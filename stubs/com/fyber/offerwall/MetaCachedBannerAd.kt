/* Stand-in for the FairBid SDK's cached Meta banner: once Meta has loaded the banner view, showing
 * hands the view to the banner container at its content size. */
package com.fyber.offerwall

import android.view.View
import android.view.ViewGroup
import com.facebook.ads.AdView
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.CachedAd

class MetaCachedBannerAd(val adView: AdView, val adDisplay: AdDisplay) : CachedAd {
    override fun isAvailable(): Boolean = true

    override fun show(): AdDisplay {
        adDisplay.displayEventStream.sendEvent(DisplayResult(object : BannerWrapper {
            override fun getRealBannerView(): View = adView

            override fun getAdWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

            override fun getAdHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

            override fun destroyBanner(destroyIfShown: Boolean): Boolean {
                adView.destroy()
                return true
            }

            override fun isViewAvailable(): Boolean = true

            override fun canRefresh(): Boolean = true
        }))
        return adDisplay
    }
}
