/*
 * Wraps a Mintegral rewarded video for the mediation layer, reporting show outcomes through the
 * given AdDisplay. Two handlers are created lazily: a plain one and a bid one. Whichever is
 * already initialized decides both availability and how the ad is shown. The plain handler is
 * checked first if both are initialized.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.mintegral.MintegralInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBRewardVideoHandler

class MintegralRewardedAd(
        val unitId: String,
        val context: Context,
        val index: Int,
        metadataProvider: MintegralInterceptor,
        val adDisplay: AdDisplay
) : BaseAd() {
    val metadataProvider: MetadataProvider = metadataProvider
    /**
     * Each factory receives this ad, so it can build its handler from this instance's fields.
     * Nothing is created until something reads value.
     */
    val rewardVideoHandler: Lazy<MBRewardVideoHandler> = lazy(RewardedVideoHandlerFactory(this))
    val bidRewardVideoHandler: Lazy<MBBidRewardVideoHandler> = lazy(RewardVideoHandlerFactory(this))

    /**
     * Checking isInitialized first means a readiness query never creates a handler. If neither
     * handler was ever created, the result is false.
     */
    override fun isAvailable(): Boolean = when {
        rewardVideoHandler.isInitialized() -> rewardVideoHandler.value.isReady()
        bidRewardVideoHandler.isInitialized() -> bidRewardVideoHandler.value.isBidReady()
        else -> false
    }

    /**
     * Returns the same AdDisplay in every case, so callers observe the result through its event
     * streams rather than the return value.
     */
    override fun show(): AdDisplay {
        Logger.debug("MintegralCachedRewardedAd - show() called")
        with(adDisplay) {
            when {
                // An unavailable ad sends NOT_READY and never reaches either handler's show call.
                !isAvailable() ->
                    displayEventStream.sendEvent(DisplayResult.NOT_READY)

                rewardVideoHandler.isInitialized() ->
                    rewardVideoHandler.value.show("")

                bidRewardVideoHandler.isInitialized() ->
                    bidRewardVideoHandler.value.showFromBid("")

                else ->
                    displayEventStream.sendEvent(
                            DisplayResult(DisplayResult.Error(
                                    DisplayResult.ErrorType.INTERNAL_ERROR,
                                    "Ad was not initialized",
                                    RequestFailure.INTERNAL)
                            )
                    )
            }
            return this
        }
    }
}
