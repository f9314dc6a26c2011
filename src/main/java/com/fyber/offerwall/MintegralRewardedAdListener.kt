/*
 * Adapts Mintegral's rewarded video callbacks to the fetch future and the cached ad's display
 * streams. Loading completes fetchResult with either the ad or a mapped failure, and showing emits
 * display events and requests metadata. Clicks feed the click stream, and closing settles the
 * reward and close listeners.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener

class MintegralRewardedAdListener(
    val rewardedAd: MintegralRewardedAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : RewardVideoListener {

    /**
     * The fetch future is completed only by the video load callbacks, not here.
     */
    override fun onLoadSuccess(ids: MBridgeIds?) {}

    override fun onVideoLoadSuccess(ids: MBridgeIds?) {
        Logger.debug("MintegralCachedRewardedAd - onLoad() triggered")
        fetchResult.set(DisplayableFetchResult(rewardedAd))
    }

    override fun onVideoLoadFail(ids: MBridgeIds?, reason: String?) {
        // A null reason becomes an empty string for error mapping and the log, while the
        // FetchFailure keeps the raw, possibly null, reason.
        val message = reason ?: ""
        Logger.debug("MintegralCachedRewardedAd - onFetchError() triggered - $message.")
        fetchResult.set(DisplayableFetchResult(FetchFailure(ErrorMapper.mapError(message), reason)))
    }

    override fun onAdShow(ids: MBridgeIds?) {
        Logger.debug("MintegralCachedRewardedAd - onImpression() triggered")
        rewardedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        // Metadata is requested only after the successful display event, and its outcome goes to a
        // MintegralMetadataCallback for this ad.
        rewardedAd.metadataProvider.getMetadataForInstance(
            Constants.AdType.REWARDED,
            rewardedAd.unitId,
            MintegralMetadataCallback(rewardedAd)
        )
    }

    override fun onAdClose(ids: MBridgeIds?, info: RewardInfo?) {
        // The reward is decided here from RewardInfo rather than in onVideoComplete, and it is
        // always settled before closeListener is set.
        if (info?.isCompleteView == true) {
            Logger.debug("MintegralCachedRewardedAd - onCompletion() triggered")
            rewardedAd.adDisplay.rewardListener.set(true)
        }
        Logger.debug("MintegralCachedRewardedAd - onClose() triggered")
        // A close without a completed view settles the reward as false; the isDone check skips a
        // second set after a completed view.
        if (!rewardedAd.adDisplay.rewardListener.isDone) {
            rewardedAd.adDisplay.rewardListener.set(false)
        }
        rewardedAd.adDisplay.closeListener.set(true)
    }

    override fun onShowFail(ids: MBridgeIds?, error: String?) {
        // A null error becomes an empty message, reported as an internal display error.
        @Suppress("NAME_SHADOWING") val error = error ?: ""
        Logger.debug("MintegralCachedRewardedAd - onShowError() triggered - $error.")
        rewardedAd.adDisplay.displayEventStream.sendEvent(
            DisplayResult(
                DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, error, RequestFailure.INTERNAL)
            )
        )
    }

    override fun onVideoAdClicked(ids: MBridgeIds?) {
        Logger.debug("MintegralCachedRewardedAd - onClick() triggered")
        rewardedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onVideoComplete(ids: MBridgeIds?) { }

    override fun onEndcardShow(ids: MBridgeIds?) { }
}
