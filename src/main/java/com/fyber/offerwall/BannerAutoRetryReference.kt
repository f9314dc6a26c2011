/*
 * Callable reference to BannerView.bannerAutoRetry, bound to a BannerView receiver and taking an
 * ActivityProvider and a MediationRequest. Invoking it shows the banner on the current foreground
 * activity, or defers the show through a BannerActivityListener until an activity resumes.
 */
package com.fyber.offerwall

import android.app.Activity
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.request.MediationRequest
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 matches the two parameters of invoke.
 */
internal class BannerAutoRetryReference(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        BannerView::class.java,
        "bannerAutoRetry",
        "bannerAutoRetry(Lcom/fyber/fairbid/internal/ActivityProvider;Lcom/fyber/fairbid/mediation/request/MediationRequest;)V",
        0
    ),
    (ActivityProvider, MediationRequest) -> Any? {
    override fun invoke(activityProvider: ActivityProvider, mediationRequest: MediationRequest) {
        // The receiver must be a BannerView; any other receiver throws ClassCastException here.
        val bannerView = this.receiver as BannerView
        val foregroundActivity: Activity? = activityProvider.foregroundActivity
        if (foregroundActivity != null) {
            bannerView.bannerController.onBannerShowRequested(foregroundActivity, mediationRequest)
        } else {
            Logger.warn("The foreground activity was null. Waiting for a new resumed activity to show the banner.")
            // Show the banner once an activity gets resumed
            activityProvider.addResumeListener(BannerActivityListener(bannerView, mediationRequest))
        }
    }
}
