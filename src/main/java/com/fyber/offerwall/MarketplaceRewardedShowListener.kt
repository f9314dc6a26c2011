/*
 * Forwards show callbacks from a rewarded ad to the AdDisplay held by the wrapped
 * MarketplaceCachedRewardedAd. A shown callback reports display success, a click goes to the click
 * stream, and a reward or a close completes the reward and close listeners.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.marketplace.fairbid.bridge.ShowError
import com.fyber.marketplace.fairbid.bridge.RewardedAdShowListener

internal class MarketplaceRewardedShowListener(
    val cachedRewardedAd: MarketplaceCachedRewardedAd
): RewardedAdShowListener {

    override fun onShown() {
        Logger.debug("MarketplaceCachedRewardedAd - onImpression() called")
        cachedRewardedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    override fun onShowFailed(adError: ShowError) {
        // no op
    }

    override fun onClick() {
        Logger.debug("MarketplaceCachedRewardedAd - onClick() called")
        cachedRewardedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onReward() {
        Logger.debug("MarketplaceCachedRewardedAd - onReward() called")
        cachedRewardedAd.adDisplay.rewardListener?.set(true)
    }

    override fun onClose() {
        Logger.debug("MarketplaceCachedRewardedAd - onClose() called")
        // Only sets false when no reward result was set earlier, so a prior onReward result is
        // kept; close then completes closeListener.
        if (!cachedRewardedAd.adDisplay.rewardListener.isDone) {
            cachedRewardedAd.adDisplay.rewardListener.set(false)
        }
        cachedRewardedAd.adDisplay.closeListener?.set(true)
    }

}
