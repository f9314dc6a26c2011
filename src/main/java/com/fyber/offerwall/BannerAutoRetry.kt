/*
 * Shows a banner for a mediation request on the current foreground activity through the banner
 * view's controller. If no activity is in the foreground, it registers a BannerActivityListener
 * with the activity provider so that the banner can be shown once an activity resumes.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.request.MediationRequest

class BannerAutoRetry(
    private val receiver: BannerView
) : Function2<ActivityProvider, MediationRequest, Unit> {

    override fun invoke(activityProvider: ActivityProvider, mediationRequest: MediationRequest) {
        val activity = activityProvider.foregroundActivity

        if (activity != null) {
            receiver.bannerController.onBannerShowRequested(activity, mediationRequest)
        } else {
            Logger.warn("The foreground activity was null. Waiting for a new resumed activity to show the banner.")
            activityProvider.addResumeListener(BannerActivityListener(receiver, mediationRequest))
        }
    }
}
