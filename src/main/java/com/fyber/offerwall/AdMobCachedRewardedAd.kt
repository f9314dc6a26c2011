/*
 * Wraps an AdMob rewarded ad for the mediation layer. onLoad and onLoadFailed set or clear the
 * held RewardedAd, and isAvailable only checks whether it is held. show returns the shared
 * AdDisplay at once and reports the outcome through its streams: not ready, no foreground
 * activity, or a real show posted to the UI executor. During a real show, RewardedAdCallback
 * forwards AdMob events back here, and they become AdDisplay signals for clicks, shows,
 * billable impressions, rewards, closes and show errors. When ad transparency is on for rewarded
 * ads, an activity interceptor is registered before showing and unregistered on a failed show.
 */
package com.fyber.offerwall

import android.app.Activity
import android.app.Application
import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.adtransparency.interceptors.admob.AdMobInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.mediation.adapter.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardedAd
import java.util.concurrent.ExecutorService

class AdMobCachedRewardedAd(
    private val networkInstanceId: String,
    private val context: Context,
    private val activityProvider: ActivityProvider,
    private val uiExecutor: ExecutorService,
    private val rewardedAdActivityInterceptor: ActivityResumeListener,
    private val adapter: AdMobAdapter,
    private val metadataProvider: AdMobInterceptor,
    val adDisplay: AdDisplay,
) : AdCallbackAdapter<RewardedAd>() {
    /**
     * Non-null only between a successful load and a later fetch or show error; isAvailable and
     * showAd both read it.
     */
    private var rewardedAd: RewardedAd? = null

    private fun showAd(activity: Activity) {
        // Copying the mutable field to a local lets the null check and the show calls use the same
        // instance.
        val rewardedAdInstance = rewardedAd
        if (rewardedAdInstance != null) {
            // The interceptor is registered only when ad transparency is enabled for rewarded ads;
            // onShowFailed unregisters it.
            if (adapter.isAdTransparencyEnabledFor(Constants.AdType.REWARDED)) {
                activityProvider.registerActivityInterceptor(rewardedAdActivityInterceptor)
            }
            // One callback object is set as the full-screen content callback and also passed to
            // show as the reward listener.
            val callback = RewardedAdCallback(this)
            rewardedAdInstance.fullScreenContentCallback = callback
            rewardedAdInstance.show(activity, callback)
        } else {
            Logger.error("AdMobCachedRewardedAd - Rewarded ad was not loaded")
        }
    }

    override fun onImpression() {
        adDisplay.billableImpressionListener.set(true)
    }

    override fun onLoadFailed(error: AdError) {
        Logger.debug("AdMobCachedRewardedAd - onFetchError() triggered - ${error.code} - ${error.message}.")
        this.rewardedAd = null
    }

    override fun onLoad(ad: RewardedAd) {
        Logger.debug("AdMobCachedRewardedAd - onLoad() triggered")
        this.rewardedAd = ad
    }

    override fun onClick() {
        Logger.debug("AdMobCachedRewardedAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onClose() {
        Logger.debug("AdMobCachedRewardedAd - onClose() triggered")
        // If no reward arrived before close, the reward future is completed with false so it still
        // resolves; a reward already set is left as it is.
        if (!adDisplay.rewardListener.isDone) {
            adDisplay.rewardListener.set(false)
        }
        adDisplay.closeListener.set(true)
    }

    override fun onShowFailed(error: AdError) {
        Logger.debug("AdMobCachedRewardedAd - onShowError() triggered - ${error.code} - ${error.message}.")
        // Clearing the ad makes isAvailable false, so a later show reports NOT_READY.
        this.rewardedAd = null
        activityProvider.unregisterActivityLifecycleCallbacks(
            rewardedAdActivityInterceptor as Application.ActivityLifecycleCallbacks
        )
        val displayResult = DisplayResult(AdHelper.toDisplayError(error))
        adDisplay.displayEventStream.sendEvent(displayResult)
    }

    override fun onShow() {
        Logger.debug("AdMobCachedRewardedAd - onShow() triggered")
        // Display success is sent when the ad is shown rather than when show is called; the metadata for
        // this instance is then looked up and its outcome stored as a Result success or failure.
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        metadataProvider.getMetadataForInstance(
            Constants.AdType.REWARDED,
            networkInstanceId,
            object : MetadataStore.MetadataCallback {
                override fun onError(error: MissingMetadataException) {
                    Logger.debug("AdMobCachedRewardedAd - $error")
                    adDisplay.reportAdMetadataListener.set(Result.failure(error))
                }

                override fun onSuccess(adMetadata: MetadataReport) {
                    adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
                }
            })
    }

    override fun isAvailable(): Boolean {
        return rewardedAd != null
    }

    override fun show(): AdDisplay {
        Logger.debug("AdMobCachedRewardedAd - show() called")

        // adDisplay is returned immediately in every branch, and callers learn the outcome from
        // its display event stream.
        return adDisplay.also {
            if (isAvailable()) {
                val activity = activityProvider.getForegroundActivity()
                if (activity != null) {
                    // The show is posted to the UI executor and may run after this method has
                    // returned.
                    uiExecutor.execute { showAd(activity) }
                } else {
                    it.displayEventStream.sendEvent(
                        DisplayResult(
                            DisplayResult.Error(
                                DisplayResult.ErrorType.INTERNAL_ERROR,
                                "There's no activity to start showing the ad",
                                RequestFailure.INTERNAL
                            )
                        )
                    )
                }
            } else {
                it.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
        }
    }

}
