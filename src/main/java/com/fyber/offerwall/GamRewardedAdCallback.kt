/*
 * Adapts Google Mobile Ads full-screen and reward callbacks to a GamCachedRewardedAd. Each
 * full-screen event is forwarded to one method of that ad, and earned rewards are recorded on its
 * display.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class GamRewardedAdCallback(val rewardedVideoAd: GamCachedRewardedAd) : FullScreenContentCallback(), OnUserEarnedRewardListener {
    override fun onAdClicked() {
        rewardedVideoAd.onClick()
    }

    override fun onAdDismissedFullScreenContent() {
        rewardedVideoAd.onClose()
    }

    /**
     * The AdError is passed on unchanged.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        rewardedVideoAd.onShowFailed(adError)
    }

    override fun onAdImpression() {
        rewardedVideoAd.onImpression()
    }

    override fun onAdShowedFullScreenContent() {
        rewardedVideoAd.onShow()
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Logger.debug("GAMCachedRewardedAd - onCompletion() triggered")
        // Sets the reward flag to true; the type and amount in the RewardItem are not read.
        rewardedVideoAd.adDisplay.rewardListener.set(true)
    }
}
