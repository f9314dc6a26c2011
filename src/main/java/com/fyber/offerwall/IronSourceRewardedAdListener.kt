/*
 * Routes IronSource demand-only rewarded video callbacks, keyed by instance id, to the cached ads
 * that are waiting on them. Load callbacks take the entry out of pendingFetches and complete its
 * future, with the ad on success or a FetchFailure on error. Display callbacks look the ad up in
 * activeAds and push events into its AdDisplay. An ad must be put into pendingFetches before
 * loading and into activeAds before showing, because callbacks for ids missing from a map are
 * silently ignored. Close and show failure remove the ad, which ends its display lifecycle.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError

import java.util.LinkedHashMap

/**
 * Tracks [IronSourceCachedRewardedAd] events
 */
class IronSourceRewardedAdListener : ISDemandOnlyRewardedVideoListener {

    // Instance id -> fetch future and the ad waiting for its load result
    val pendingFetches = LinkedHashMap<String, Pair<SettableFuture<DisplayableFetchResult>, IronSourceCachedRewardedAd>>()
    // Instance id -> ad that is loaded or being shown
    val activeAds = LinkedHashMap<String, IronSourceCachedRewardedAd>()

    override fun onRewardedVideoAdOpened(instance: String) {
        // Uses get rather than remove, because the ad must stay active for the reward, click and
        // close callbacks that follow.
        activeAds[instance]?.run {
            Logger.debug("IronSourceCachedRewardedAd - onImpression() called")
            adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
            // Asks for impression metadata for this instance, and the callback gets this cached
            // ad.
            metadataProvider.getMetadataForInstance(
                Constants.AdType.REWARDED, instanceId, IronSourceRewardedMetadataCallback(this)
            )
        }
    }

    override fun onRewardedVideoAdClosed(instance: String) {
        // Removing the entry ends tracking, so a reward or click arriving after close for the same
        // instance is dropped.
        activeAds.remove(instance)?.run {
            Logger.debug("IronSourceCachedRewardedAd - onClose() called")

            // If no reward came before close, the reward future resolves to false so waiters never
            // hang; the isDone check keeps an earlier true from onRewardedVideoAdRewarded.
            if (!adDisplay.rewardListener.isDone) {
                adDisplay.rewardListener.set(false)
            }

            adDisplay.closeListener.set(true)
        }
    }

    override fun onRewardedVideoAdLoadSuccess(instance: String) {
        // Removal means only the first load result for an instance completes the future; second is
        // the cached ad, wrapped as the successful fetch result.
        pendingFetches.remove(instance)?.run {
            Logger.debug("IronSourceCachedRewardedAd - onLoad() called")
            first.set(DisplayableFetchResult(second))
        }
    }

    override fun onRewardedVideoAdLoadFailed(instance: String, ironSourceError: IronSourceError) {
        pendingFetches.remove(instance)?.run {
            Logger.debug("IronSourceCachedRewardedAd - onFetchError() called")
            // Maps IronSource load error codes to fetch failures
            val requestFailure = when (ironSourceError.errorCode) {
                501, 502, 505 -> RequestFailure.CONFIGURATION_ERROR

                520 -> RequestFailure.NETWORK_ERROR

                524, 526, 527 -> RequestFailure.CONFIGURATION_ERROR

                508 -> RequestFailure.BAD_CREDENTIALS
                509 -> RequestFailure.NO_FILL
                510 -> RequestFailure.UNKNOWN

                else -> RequestFailure.UNKNOWN
            }

            // The IronSource message travels with the mapped failure; for example, error code 520
            // yields NETWORK_ERROR, while 510 and any unlisted code both yield UNKNOWN.
            first.set(DisplayableFetchResult(FetchFailure(requestFailure, ironSourceError.errorMessage)))
        }
    }

    override fun onRewardedVideoAdShowFailed(instance: String, ironSourceError: IronSourceError) {
        // A failed show ends the display, so the ad is removed; for example, code 1057 gives
        // AD_EXPIRED, unlisted codes give REQUEST_ERROR, and the request failure is always
        // UNKNOWN.
        activeAds.remove(instance)?.run {
            Logger.debug("IronSourceCachedRewardedAd - onShowError() called")
            adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(
                        // Maps IronSource show error codes to display error types
                        when (ironSourceError.errorCode) {
                            509 -> DisplayResult.ErrorType.NOT_READY

                            1006, 1025, 1055 -> DisplayResult.ErrorType.TIMEOUT

                            1158 -> DisplayResult.ErrorType.NOT_READY
                            1057 -> DisplayResult.ErrorType.AD_EXPIRED
                            1058 -> DisplayResult.ErrorType.NOT_READY

                            607, 608, 609 -> DisplayResult.ErrorType.TIMEOUT

                            1060, 1061, 1062 -> DisplayResult.ErrorType.APP_NOT_FOREGROUND

                            else -> DisplayResult.ErrorType.REQUEST_ERROR
                        },
                        ironSourceError.errorMessage,
                        RequestFailure.UNKNOWN
                    )
                )
            )
        }
    }

    override fun onRewardedVideoAdRewarded(instance: String) {
        activeAds[instance]?.run {
            Logger.debug("IronSourceCachedRewardedAd - onRewarded() called")
            // Completes the reward future with true, which the later close callback then leaves
            // unchanged.
            adDisplay.rewardListener.set(true)
        }
    }

    override fun onRewardedVideoAdClicked(instance: String) {
        activeAds[instance]?.run {
            Logger.debug("IronSourceCachedRewardedAd - onClick() called")
            adDisplay.clickEventStream.sendEvent(true)
        }
    }
}
