/* Stand-in for the FairBid SDK's Mintegral banner wrapper: shows the Mintegral banner view at its
 * content size while the activity it was shown for stays in front, and releases it on request. */
package com.fyber.offerwall

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.internal.ActivityProvider
import com.mbridge.msdk.out.MBBannerView

class MintegralBannerDisplay(
    private val bannerView: MBBannerView,
    private val activityProvider: ActivityProvider,
    private val activity: Activity
) : BannerWrapper {
    override fun getRealBannerView(): View = bannerView

    override fun getAdWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getAdHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun destroyBanner(destroyIfShown: Boolean): Boolean {
        bannerView.release()
        return true
    }

    override fun isViewAvailable(): Boolean = activityProvider.foregroundActivity === activity

    override fun canRefresh(): Boolean = true
}
