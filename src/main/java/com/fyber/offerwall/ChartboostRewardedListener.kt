/*
 * Turns Chartboost rewarded-ad callbacks into state on the one ChartboostRewardedCachedAd it was
 * built with. A load result becomes a fetch result set on the cached ad. A show result becomes
 * either an impression or a failed display event. Clicks, dismissals and positive rewards are
 * passed straight on. The listener keeps no state of its own.
 */
package com.fyber.offerwall

import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.CacheEvent
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ClickEvent
import com.chartboost.sdk.events.DismissEvent
import com.chartboost.sdk.events.ImpressionEvent
import com.chartboost.sdk.events.RewardEvent
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.events.ShowEvent
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class ChartboostRewardedListener(private val cachedAd: ChartboostRewardedCachedAd) : RewardedCallback {
    override fun onAdClicked(event: ClickEvent, error: ClickError?) {
        cachedAd.onClick()
    }

    override fun onAdDismiss(event: DismissEvent) {
        cachedAd.onClose()
    }

    override fun onAdLoaded(cacheEvent: CacheEvent, cacheError: CacheError?) {
        // A non-null cacheError means the load failed, so the error is mapped to a fetch failure
        // and cachedAd.ad is left as it was.
        if (cacheError != null) {
            val loadError = ErrorMapper.run { cacheError.toFetchResult() }
            Logger.debug("ChartboostRewardedCachedAd - onLoadError() called")
            cachedAd.fetchFuture.set(DisplayableFetchResult(loadError.fetchFailure))
        } else {
            // The ad is assigned before the fetch result is set, so it is already in place when
            // the fetch result completes with this cached ad.
            val rewarded = cacheEvent.ad as Rewarded
            Logger.debug("ChartboostRewardedCachedAd - onLoad() called")
            cachedAd.rewardedAd = rewarded
            cachedAd.fetchFuture.set(DisplayableFetchResult(cachedAd))
        }
    }

    override fun onAdRequestedToShow(event: ShowEvent) {}

    override fun onAdShown(showEvent: ShowEvent, showError: ShowError?) {
        // A show error is mapped and pushed as a failed DisplayResult on the display stream, and
        // no impression is recorded for that show.
        if (showError != null) {
            val displayFailure = ChartboostDisplayFailure(ErrorMapper.run { showError.toDisplayError() })
            Logger.debug("ChartboostRewardedCachedAd - onShowError() called")
            cachedAd.adDisplay.displayEventStream.sendEvent(DisplayResult(displayFailure.displayError))
        } else {
            cachedAd.onImpression()
        }
    }

    override fun onImpressionRecorded(event: ImpressionEvent) {}

    override fun onRewardEarned(event: RewardEvent) {
        // Only a reward amount above zero counts, so a zero or negative reward event is ignored.
        if (event.reward > 0) {
            cachedAd.onReward()
        }
    }
}
