/*
 * Places a banner directly over an activity's content and places it again whenever the window's
 * width changes. onBannerExpanded adds the banner with addContentView at the configured vertical
 * position, centred horizontally, and registers this object as a layout listener on the decor
 * view; onLayoutChange repeats that placement on a width change; onBannerLoaded detaches the
 * banner and stops listening. bannerView and activityRef carry the state between these calls, the
 * activity held weakly so this object does not keep it alive.
 */
package com.fyber.offerwall

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewManager
import android.widget.FrameLayout
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.internal.InsetCompat
import com.fyber.fairbid.internal.Logger
import java.lang.ref.WeakReference

class DirectPopupContainer(
    val bannerOptions: InternalBannerOptions,
) : BannerViewListener, View.OnLayoutChangeListener {

    override fun onBannerLoaded(bannerView: BannerView) {
        val parent = bannerView.parent

        if (parent != null) {
            parent as ViewManager
            parent.removeView(bannerView)
            // The listener is removed only if the activity can still be reached through the weak
            // reference.
            val activity = activityRef?.get()
            activity?.window?.decorView?.removeOnLayoutChangeListener(this)
        }
    }

    override fun onBannerClicked(bannerView: BannerView) {
        // No-op
    }

    override fun onBannerExpanded(bannerView: BannerView, activity: Activity) {
        this.bannerView = bannerView
        activityRef = WeakReference(activity)
        val layoutParams = FrameLayout.LayoutParams(
            WRAP_CONTENT,
            WRAP_CONTENT
        ).apply {
            // position is OR-ed with CENTER_HORIZONTAL, so Gravity.TOP becomes
            // TOP|CENTER_HORIZONTAL.
            gravity = bannerOptions.position or Gravity.CENTER_HORIZONTAL
        }

        val supportDisplayCutoutLayout =
            InsetCompat.isLayoutInDisplayCutoutShortEdges(activity.window)
        // Registered again on every expansion; onLayoutChange and onBannerLoaded are what remove
        // it.
        activity.window.decorView.addOnLayoutChangeListener(this)

        // Only when the window lays out into short-edge cutouts and position equals Gravity.TOP
        // exactly does the banner get a top margin equal to the top inset, keeping it below the
        // cutout.
        if (supportDisplayCutoutLayout) {
            if (bannerOptions.position == Gravity.TOP) {
                val parent = activity.window.decorView.rootView
                val topMargin = InsetCompat.getTopInset(parent)

                layoutParams.setMargins(0, topMargin, 0, 0)
            }
        }

        activity.addContentView(bannerView, layoutParams)
    }

    var activityRef: WeakReference<Activity>? = null
    var bannerView: BannerView? = null

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Only a width change triggers re-placement; a change in height alone is ignored. The
        // listener is removed before re-adding because onBannerExpanded registers it again, and
        // the banner leaves its parent so addContentView can take it.
        if ((oldRight - oldLeft) != (right - left)) {
            val bannerView = bannerView
            if (bannerView != null) {
                val activity = activityRef?.get()
                activity?.window?.decorView?.removeOnLayoutChangeListener(this)
                val parent = bannerView.parent as ViewGroup
                parent.removeView(bannerView)
                val nonNullActivity = activityRef?.get()
                if (nonNullActivity != null) {
                    onBannerExpanded(bannerView, nonNullActivity)
                } else {
                    Logger.error("DirectPopupContainer - The activity reference is null, unable to update the banner")
                }
            }
        }
    }
}
