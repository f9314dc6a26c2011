/*
 * Bridges AppLovin's load, display and click callbacks into the cached interstitial. Load outcomes
 * complete its fetchFuture, and display events feed its AdDisplay streams and listeners.
 */
package com.fyber.offerwall

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.mediation.adapter.applovin.AppLovinAdapter

class AppLovinListener(val cachedAd: AppLovinCachedInterstitialAd) :
    AppLovinAdClickListener, AppLovinAdDisplayListener, AppLovinAdLoadListener {
    override fun adReceived(ad: AppLovinAd) {
        // The ad is stored before the future completes, so whoever reacts to the result can
        // already show it.
        cachedAd.ad = ad
        cachedAd.fetchFuture.set(DisplayableFetchResult(cachedAd))
    }

    override fun failedToReceiveAd(errorCode: Int) {
        // The adapter maps the AppLovin error code to a request failure reason.
        cachedAd.fetchFuture.set(
            DisplayableFetchResult(
                FetchFailure(AppLovinAdapter.getRequestFailure(errorCode), "No ads available from Applovin")
            )
        )
    }

    override fun adDisplayed(ad: AppLovinAd) {
        cachedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)

        // After reporting success, requests interstitial metadata for this instance; the callback
        // receives the cached ad.
        cachedAd.metadataProvider.getMetadataForInstance(
            Constants.AdType.INTERSTITIAL,
            cachedAd.instanceId,
            ApplovinInterstitialMetadataCallback(cachedAd)
        )
    }

    override fun adHidden(ad: AppLovinAd) {
        // Hiding the ad is reported as a close.
        cachedAd.adDisplay.closeListener.set(true)
    }

    override fun adClicked(ad: AppLovinAd) {
        cachedAd.adDisplay.clickEventStream.sendEvent(true)
    }
}
