/*
 * Adapts the Meta rewarded video callbacks to the SDK's own lifecycle. Loading and errors complete
 * the fetch future, while impressions, clicks, completion and close drive the ad display's event
 * streams and listeners. An error destroys the underlying Meta ad before reporting the failure
 * with its mapped request failure and message.
 */
package com.fyber.offerwall

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAdListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.mediation.adapter.meta.MetaAdapter

class MetaCachedRewardedVideoListener(
    private val rewardedVideoAd: RewardedVideoAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : RewardedVideoAdListener {

    override fun onAdClicked(ad: Ad) {
        Logger.debug("MetaCachedRewardedVideoAd - onClick() triggered")
        rewardedVideoAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onAdLoaded(ad: Ad) {
        Logger.debug("MetaCachedRewardedVideoAd - onLoad() triggered")
        fetchResult.set(DisplayableFetchResult(rewardedVideoAd))
    }

    override fun onError(ad: Ad, adError: AdError) {
        Logger.debug("MetaCachedRewardedVideoAd - onError() triggered - " + adError.errorCode + " - " + adError.errorMessage + ".")
        rewardedVideoAd.metaAd.destroy()
        val requestFailure = MetaAdapter.Companion.toRequestFailure(adError)
        fetchResult.set(
            DisplayableFetchResult(
                FetchFailure(
                    requestFailure,
                    adError.errorMessage
                )
            )
        )
    }

    override fun onLoggingImpression(ad: Ad) {
        Logger.debug("MetaCachedRewardedVideoAd - onImpression() triggered")
        rewardedVideoAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    override fun onRewardedVideoClosed() {
        Logger.debug("MetaCachedRewardedVideoAd - onClose() triggered")
        // The reward is forced to false only when completion has not already settled it, so a
        // finished video keeps its true reward; the reward is settled before the close listener
        // fires, and the Meta ad is destroyed once the video closes.
        if (!rewardedVideoAd.adDisplay.rewardListener.isDone) {
            rewardedVideoAd.adDisplay.rewardListener.set(false)
        }
        rewardedVideoAd.metaAd.destroy()
        rewardedVideoAd.adDisplay.closeListener.set(true)
    }

    override fun onRewardedVideoCompleted() {
        Logger.debug("MetaCachedRewardedVideoAd - onCompletion() triggered")
        // Completion alone grants the reward; closing without it yields false.
        rewardedVideoAd.adDisplay.rewardListener.set(true)
    }
}
