/* Stand-in for the FairBid SDK's Google Ad Manager rewarded ad: keeps one loaded rewarded ad until
 * it is shown on the foreground activity, and turns its full-screen events and reward into events
 * on its AdDisplay. */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardedAd
import java.util.concurrent.ExecutorService

class GamCachedRewardedAd(
    val activityProvider: ActivityProvider,
    val uiExecutor: ExecutorService,
    val adDisplay: AdDisplay
) : AdCallbackAdapter<RewardedAd>() {
    var rewardedAd: RewardedAd? = null

    override fun isAvailable(): Boolean = rewardedAd != null

    override fun show(): AdDisplay {
        val ad = rewardedAd
        val activity = activityProvider.foregroundActivity
        when {
            ad == null -> adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            activity == null -> adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(
                        DisplayResult.ErrorType.INTERNAL_ERROR,
                        "There's no activity to start showing the ad",
                        RequestFailure.INTERNAL
                    )
                )
            )
            else -> uiExecutor.execute {
                val callback = GamRewardedAdCallback(this)
                ad.fullScreenContentCallback = callback
                ad.show(activity, callback)
            }
        }
        return adDisplay
    }

    override fun onLoad(ad: RewardedAd) {
        rewardedAd = ad
    }

    override fun onLoadFailed(error: AdError) {
        rewardedAd = null
    }

    override fun onShow() {
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    override fun onImpression() {
        adDisplay.billableImpressionListener.set(true)
    }

    override fun onClick() {
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onClose() {
        if (!adDisplay.rewardListener.isDone) {
            adDisplay.rewardListener.set(false)
        }
        adDisplay.closeListener.set(true)
    }

    override fun onShowFailed(error: AdError) {
        rewardedAd = null
        adDisplay.displayEventStream.sendEvent(DisplayResult(AdHelper.toDisplayError(error)))
    }
}
