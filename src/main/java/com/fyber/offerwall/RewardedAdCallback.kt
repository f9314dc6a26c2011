/*
 * Relays AdMob full-screen and reward events for one cached rewarded ad to the
 * AdMobCachedRewardedAd it was built with. One instance can be registered both as the content
 * callback and as the reward listener, so every event for that ad reaches the same object.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class RewardedAdCallback(@JvmField val rewardedAd: AdMobCachedRewardedAd) :
    FullScreenContentCallback(), OnUserEarnedRewardListener {

    override fun onAdShowedFullScreenContent() {
        rewardedAd.onShow()
    }

    override fun onAdImpression() {
        rewardedAd.onImpression()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        rewardedAd.onShowFailed(adError)
    }

    override fun onAdDismissedFullScreenContent() {
        rewardedAd.onClose()
    }

    override fun onAdClicked() {
        rewardedAd.onClick()
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Logger.debug("AdMobCachedRewardedAd - onCompletion() triggered")
        // Marks the reward as earned by setting the ad display's reward flag to true; this is the
        // only place in this class that touches that flag.
        rewardedAd.adDisplay.rewardListener.set(true)
    }
}
