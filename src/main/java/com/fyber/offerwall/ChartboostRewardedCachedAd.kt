/*
 * Wraps a Chartboost rewarded ad as a cached ad, turning Chartboost callbacks into fetch and
 * display signals. onLoad or onLoadError completes fetchFuture; after that, show() plays the
 * stored ad. The impression, click, show error, reward and close callbacks then feed the streams
 * and listeners of the AdDisplay. On impression it also asks the Chartboost metadata interceptor
 * for the ad's metadata and completes reportAdMetadataListener with the outcome.
 */
package com.fyber.offerwall

import com.chartboost.sdk.ads.Rewarded
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.adtransparency.interceptors.chartboost.ChartboostInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

public class ChartboostRewardedCachedAd constructor(
    val location: String,
    metadataProvider: ChartboostInterceptor,
    val adDisplay: AdDisplay
) : CachedAd {

    val metadataProvider: MetadataProvider = metadataProvider

    val fetchFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create()

    var rewardedAd: Rewarded? = null

    override fun isAvailable(): Boolean {
        // False until onLoad stores an ad, and false whenever Chartboost reports that the
        // stored ad is not cached.
        return rewardedAd?.isCached() ?: false
    }

    override fun show(): AdDisplay {
        Logger.debug("ChartboostRewardedCachedAd - show() called")
        // Showing without a cached ad emits NOT_READY on the display stream instead of calling
        // Chartboost, and the same AdDisplay is still returned.
        if (!isAvailable() || rewardedAd == null) {
            Logger.error("ChartboostInterstitialCachedAd - Rewarded was not loaded")
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            return adDisplay
        }

        rewardedAd?.show()

        return adDisplay
    }

    //region Chartboost callbacks
    fun onLoad(ad: Any) {
        Logger.debug("ChartboostRewardedCachedAd - onLoad() called")
        // The loaded object must be a Rewarded instance; any other type throws a
        // ClassCastException here, before fetchFuture is set.
        rewardedAd = ad as Rewarded
        fetchFuture.set(DisplayableFetchResult(this))
    }

    fun onLoadError(error: AdError2) {
        Logger.debug("ChartboostRewardedCachedAd - onLoadError() called")
        // The error must be a FetchFailureWrapper, and its FetchFailure becomes a failed fetch
        // result.
        fetchFuture.set(DisplayableFetchResult((error as FetchFailureWrapper).fetchFailure))
    }

    fun onImpression() {
        Logger.debug("ChartboostRewardedCachedAd - onImpression() called")
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)

        // Metadata is looked up by the rewarded ad type and this location; both callbacks complete
        // reportAdMetadataListener, so it gets a result whichever way the lookup ends.
        metadataProvider.getMetadataForInstance(
            Constants.AdType.REWARDED,
            location,
            object : MetadataStore.MetadataCallback {
                override fun onSuccess(adMetadata: MetadataReport) {
                    adDisplay.reportAdMetadataListener.set(
                        Result.success(adMetadata)
                    )
                }

                override fun onError(error: MissingMetadataException) {
                    Logger.debug("ChartboostRewardedCachedAd - $error")
                    adDisplay.reportAdMetadataListener.set(
                        Result.failure(error)
                    )
                }
            }
        )
    }

    fun onClick() {
        Logger.debug("ChartboostRewardedCachedAd - onClick() called")
        adDisplay.clickEventStream.sendEvent(true)
    }

    fun onShowError(error: AdError2) {
        Logger.debug("ChartboostRewardedCachedAd - onShowError() called")
        // The error must be a DisplayErrorHolder, and its display error becomes a failed display
        // result.
        adDisplay.displayEventStream.sendEvent(
            DisplayResult((error as DisplayErrorHolder).displayError)
        )
    }

    fun onClose() {
        Logger.debug("ChartboostRewardedCachedAd - onClose() called")

        // When no reward arrived before close, the reward listener is completed with false before
        // close is signalled, so anything waiting on the reward gets an answer.
        if (!adDisplay.rewardListener.isDone) {
            adDisplay.rewardListener.set(false)
        }

        adDisplay.closeListener.set(true)
    }

    fun onReward() {
        Logger.debug("ChartboostRewardedCachedAd - onCompletion() called")
        adDisplay.rewardListener.set(true)
    }
    //endregion
}
