/*
 * Turns Vungle play callbacks into the display state of a VungleCachedRewardedVideoAd. Impressions
 * and errors go to its display event stream, and rewards and closes settle its reward and close
 * listeners. Clicks are forwarded to the ad, and a view also starts a metadata fetch for the
 * instance.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.error.VungleException

class VungleRewardedCallback(private val rewardedVideoAd: VungleCachedRewardedVideoAd) : PlayAdCallback {

    override fun onAdStart(id: String) {
        Logger.debug("VungleCachedRewardedVideoAd - onLoad() triggered")
    }

    override fun onAdEnd(id: String, completed: Boolean, isCTAClicked: Boolean) {}

    override fun onAdEnd(id: String) {
        Logger.debug("VungleCachedRewardedVideoAd - onClose() triggered")
        // The reward listener is settled at most once: if onAdRewarded already set it to true, the
        // close leaves it alone, and otherwise the view counts as unrewarded. It is set before the
        // close listener, so the reward outcome is already known when the close is reported.
        if (!rewardedVideoAd.adDisplay.rewardListener.isDone) {
            rewardedVideoAd.adDisplay.rewardListener.set(false)
        }
        rewardedVideoAd.adDisplay.closeListener.set(true)
    }

    override fun onAdClick(id: String) {
        rewardedVideoAd.release()
    }

    override fun onAdRewarded(id: String) {
        Logger.debug("VungleCachedRewardedVideoAd - onCompletion() triggered")
        rewardedVideoAd.adDisplay.rewardListener.set(true)
    }

    override fun onAdViewed(id: String) {
        Logger.debug("VungleCachedRewardedVideoAd - onImpression() triggered")
        rewardedVideoAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        rewardedVideoAd.metadataProvider.getMetadataForInstance(Constants.AdType.REWARDED, rewardedVideoAd.placementId, VungleMetadataCallback(rewardedVideoAd))
    }

    override fun onError(id: String, exception: VungleException) {
        Logger.debug("VungleCachedRewardedVideoAd - onShowError() triggered - id: $id - message: ${exception.localizedMessage}.")
        // Every show error is reported as INTERNAL_ERROR, keeping the exception's message and its
        // request-failure mapping.
        rewardedVideoAd.adDisplay.displayEventStream.sendEvent(DisplayResult(DisplayResult.Error(
                DisplayResult.ErrorType.INTERNAL_ERROR,
                exception.localizedMessage,
                exception.toRequestFailure()
        )))
    }

    override fun onAdLeftApplication(id: String) {}

    override fun creativeId(creativeId: String?) {}

}
