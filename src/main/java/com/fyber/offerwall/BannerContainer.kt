/*
 * Hosts a banner in the user's view group by detaching it from any parent on load and then adding
 * it to fill the group on expand.
 */
package com.fyber.offerwall

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout

import com.fyber.fairbid.ads.banner.internal.BannerView

class BannerContainer(private val userView: ViewGroup) : BannerViewListener {

    /**
     * Android rejects adding a view that already has a parent, so detaching here lets the later
     * addView succeed; a parent that is not a ViewManager is left as is.
     */
    override fun onBannerLoaded(bannerView: BannerView) {
        (bannerView.parent as? ViewManager)?.removeView(bannerView)
    }

    override fun onBannerClicked(bannerView: BannerView) {
    }

    override fun onBannerExpanded(bannerView: BannerView, presentingActivity: Activity) {
        with(userView) {
            addView(
                bannerView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            )
        }
    }
}
