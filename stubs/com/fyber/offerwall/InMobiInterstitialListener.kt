/* Stand-in for the FairBid SDK's InMobi rewarded listener: settles the fetch with the rewarded ad
 * or the mapped load error, and tells the ad's display of impression, show, failure, click and
 * close. */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

internal class InMobiInterstitialListener(
    private val rewardedAd: InMobiCachedRewardedAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : InterstitialAdEventListener() {
    override fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {
        fetchResult.set(DisplayableFetchResult(rewardedAd))
    }

    override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
        fetchResult.set(DisplayableFetchResult(FetchErrorMapper.map(status)))
    }

    override fun onAdClicked(ad: InMobiInterstitial, params: MutableMap<Any, Any>) {
        rewardedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onAdImpression(ad: InMobiInterstitial) {
        rewardedAd.adDisplay.billableImpressionListener.set(true)
    }

    override fun onAdDisplayed(ad: InMobiInterstitial, info: AdMetaInfo) {
        rewardedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    override fun onAdDisplayFailed(ad: InMobiInterstitial) {
        rewardedAd.adDisplay.displayEventStream.sendEvent(
            DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, "Ad Failed to Show", RequestFailure.INTERNAL))
        )
    }

    override fun onAdDismissed(ad: InMobiInterstitial) {
        rewardedAd.adDisplay.closeListener.set(true)
    }
}
