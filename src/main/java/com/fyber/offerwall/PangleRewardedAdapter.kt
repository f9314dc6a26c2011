/*
 * Wraps a Pangle rewarded ad for mediation: the base class handles loading, and this class
 * completes the fetch, reports availability, shows the ad and passes on rewards. onAdLoaded keeps
 * the ad only if it is a PAGRewardedAd, but it completes fetchFuture with a result wrapping this
 * adapter either way, so a different ad type leaves isAvailable false. show needs a stored ad and
 * a foreground activity, and otherwise sends NOT_READY.
 */
package com.fyber.offerwall

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

class PangleRewardedAdapter(
    instanceId: String,
    context: Context,
    activityProvider: ActivityProvider,
    uiExecutorService: ExecutorService,
    metadataProvider: PangleInterceptor,
    val pangleRewarded: DefaultRequestHolder
) :
    PangleCachedAd<PAGRewardedAd>(
        instanceId,
        context,
        activityProvider,
        uiExecutorService,
        metadataProvider,
        Constants.AdType.REWARDED
    ), AdCallback<PangleAd, AdError2> {

    @JvmField
    val logTag = "PangleRewardedAdapter"
    override fun getLogTag() = logTag

    override fun onAdLoaded(ad: PangleAd) {
        loadedAd = ad as? PAGRewardedAd

        fetchFuture.set(DisplayableFetchResult(this@PangleRewardedAdapter))
    }

    override fun isAvailable(): Boolean {
        return loadedAd != null
    }

    /**
     * Marks the reward as granted on the same AdDisplay that show returns.
     */
    override fun onReward() {
        adDisplay.rewardListener.set(true)
    }

    override fun show(): AdDisplay {
        Logger.debug("$logTag - show() called")

        if (isAvailable()) {
            val activity: Activity? = activityProvider.foregroundActivity
            if (activity == null) {
                adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            } else {
                (loadedAd as PAGRewardedAd?)?.let { ad ->
                    ad.setAdInteractionListener(
                        PangleRewardedAdShowListener(this@PangleRewardedAdapter)
                    )
                    // The interaction listener is set before showing; the show call runs on the UI
                    // executor, while show() returns the AdDisplay at once.
                    uiExecutor.execute { ad.show(activity) }
                } ?: adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }

        return adDisplay
    }
}
