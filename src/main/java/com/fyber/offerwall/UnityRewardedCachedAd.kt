/*
 * Rewarded Unity Ads variant of the shared Unity ad, reporting through adDisplay.rewardListener
 * whether the user earned the reward.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.unity3d.ads.UnityAds

internal class UnityRewardedCachedAd(
    metadataProvider: UnityAdsInterceptor,
    adDisplay: AdDisplay,
    activityProvider: ActivityProvider,
    placementId: String
) : AbstractUnityAd(
    metadataProvider,
    adDisplay,
    activityProvider,
    placementId
) {

    /**
     * Show completion decides the reward: COMPLETED sets true and SKIPPED sets false, and the when
     * covers both states.
     */
    override val completionHandler: (UnityAds.UnityAdsShowCompletionState) -> Unit = { state ->
        val wasFullyWatched = when (state) {
            UnityAds.UnityAdsShowCompletionState.COMPLETED -> true
            UnityAds.UnityAdsShowCompletionState.SKIPPED -> false
        }
        Logger.debug("UnityAdsRewardedCachedAd - onUserRewarded($wasFullyWatched) called")
        adDisplay.rewardListener.set(wasFullyWatched)
    }

    override val adType: Constants.AdType = Constants.AdType.REWARDED

    override fun handleClose() {
        // Closing without a completion callback would leave rewardListener pending, so it is
        // completed with false before the base close handling runs.
        if (!adDisplay.rewardListener.isDone) {
            adDisplay.rewardListener.set(false)
        }

        super.handleClose()
    }

    override val logTag: String = "UnityAdsRewardedCachedAd"
}
