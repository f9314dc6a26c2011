/*
 * Bridges AdColony banner request results to a pending fetch. A filled request stores the returned
 * view on the cached banner and completes the future with that banner as a displayable result. A
 * request with no fill completes the future with a NO_FILL failure instead. Clicks go to the
 * banner's click stream.
 */
package com.fyber.offerwall

import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyZone
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

internal class AdColonyBannerListener(
        private val fetchResult: SettableFuture<DisplayableFetchResult>,
        private val adColonyCachedBannerAd: AdColonyCachedBanner) : AdColonyAdViewListener() {

    override fun onRequestFilled(adColonyAdView: AdColonyAdView) {
        // The view is stored before the future is set, so the banner already holds it when the
        // result reaches whoever waits on the future.
        adColonyCachedBannerAd.adView = adColonyAdView
        val pmnAd = adColonyCachedBannerAd.pmnAd
        Logger.debug("AdColonyCachedBannerAd: onRequestFilled called for zone id = ${adColonyCachedBannerAd.zoneId}" +
                if (pmnAd != null) {
                    " and PMN = $pmnAd"
                } else {
                    null
                })
        fetchResult.set(DisplayableFetchResult(adColonyCachedBannerAd))
    }

    override fun onRequestNotFilled(zone: AdColonyZone) {
        val pmnAd = adColonyCachedBannerAd.pmnAd
        Logger.debug("AdColonyCachedBannerAd: onNoFill called for zone id = ${adColonyCachedBannerAd.zoneId}" +
                if (pmnAd != null) {
                    " and PMN = $pmnAd"
                } else {
                    null
                })
        // Every unfilled request reports NO_FILL with a fixed message, whatever the zone's state.
        val fetchFailure = FetchFailure(RequestFailure.NO_FILL, "No fill for the zone")
        fetchResult.set(DisplayableFetchResult(fetchFailure))
    }

    override fun onClicked(ad: AdColonyAdView) {
        Logger.debug("AdColonyCachedBannerAd - onClick() triggered")
        // Each click sends one true event, and nothing here merges repeated clicks.
        adColonyCachedBannerAd.adDisplay.clickEventStream.sendEvent(true)
    }
}
