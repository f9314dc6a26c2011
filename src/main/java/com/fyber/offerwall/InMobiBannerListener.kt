/*
 * Bridges InMobi banner callbacks to a cached banner ad and its pending fetch future. A successful
 * load completes the future with the ad. A fetch or load failure tears down the banner view and
 * completes the future with a mapped failure. Clicks and impressions are passed on to the ad's own
 * tracking.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

class InMobiBannerListener(
    val bannerAd: InMobiCachedBannerAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : BannerAdEventListener() {

    override fun onAdClicked(inMobiBanner: InMobiBanner, map: Map<Any, Any>) {
        Logger.debug("InMobiBannerAdListener - onAdClicked() triggered")
        bannerAd.onClick()
    }

    override fun onAdDisplayed(inMobiBanner: InMobiBanner) {
        Logger.debug("InMobiBannerAdListener - onAdDisplayed() triggered")
    }

    override fun onAdFetchFailed(
        inMobiBanner: InMobiBanner,
        inMobiAdRequestStatus: InMobiAdRequestStatus
    ) {
        Logger.debug("InMobiBannerAdListener - onAdFetchFailed() triggered (this should never happen ™)")

        Logger.debug("InMobiCachedBannerAd - onFetchError() triggered - ${inMobiAdRequestStatus.statusCode} - ${inMobiAdRequestStatus.message}.")

        // Destroys the partly loaded banner and empties its frame so no stale view stays attached;
        // nothing is done when no banner was created.
        bannerAd.banner?.also {
            it.destroy()
            bannerAd.bannerFrame.removeAllViews()
        }

        // Converts the InMobi status into the mediation layer's failure type before the future is
        // completed.
        val fetchFailure = FetchErrorMapper.map(inMobiAdRequestStatus)

        fetchResult.set(DisplayableFetchResult(fetchFailure))
    }

    override fun onAdImpression(inMobiBanner: InMobiBanner) {
        // Flags a billable impression on the ad's display tracker; no log is written for this
        // callback.
        bannerAd.adDisplay.billableImpressionListener.set(true)
    }

    override fun onAdLoadFailed(
        inMobiBanner: InMobiBanner,
        inMobiAdRequestStatus: InMobiAdRequestStatus
    ) {
        Logger.debug("InMobiBannerAdListener - onAdLoadFailed() triggered")

        Logger.debug("InMobiCachedBannerAd - onFetchError() triggered - ${inMobiAdRequestStatus.statusCode} - ${inMobiAdRequestStatus.message}.")

        // Same cleanup as in onAdFetchFailed, so both failure callbacks end the fetch in the same
        // way.
        bannerAd.banner?.also {
            it.destroy()
            bannerAd.bannerFrame.removeAllViews()
        }

        val fetchFailure = FetchErrorMapper.map(inMobiAdRequestStatus)

        fetchResult.set(DisplayableFetchResult(fetchFailure))
    }

    override fun onAdLoadSucceeded(
        inMobiBanner: InMobiBanner,
        adMetaInfo: AdMetaInfo
    ) {
        Logger.debug("InMobiBannerAdListener - onAdLoadSucceeded() - do nothing")

        Logger.debug("InMobiCachedBannerAd - onLoad() triggered")
        // Completes the fetch with the cached ad itself, so the waiting side receives a
        // displayable result.
        fetchResult.set(DisplayableFetchResult(bannerAd))
    }
}
