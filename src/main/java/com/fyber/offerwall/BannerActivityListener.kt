/*
 * Waits for the first non-null activity, then unregisters itself and hands that activity and the
 * mediation request to the banner controller, so it acts at most once.
 */
package com.fyber.offerwall

import android.app.Activity

import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.mediation.request.MediationRequest

class BannerActivityListener(
    private val bannerView: BannerView,
    private val mediationRequest: MediationRequest
) : ActivityProvider.OnActivityChangedListener {
    /**
     * Assumes the provider is a ContextReference; otherwise the cast throws.
     */
    override fun onActivityChanged(activityProvider: ActivityProvider, activity: Activity?) {
        // Ignore null activities and keep listening
        activity ?: return
        (activityProvider as ContextReference).activityListeners.remove(this)
        bannerView.bannerController.onBannerShowRequested(activity, mediationRequest)
    }
}
