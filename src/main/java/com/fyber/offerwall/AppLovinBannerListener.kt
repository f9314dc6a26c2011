/*
 * Hears one AppLovin banner view for its BannerAdLoader2: a received ad completes the loader's
 * fetch with the loader itself, a failed load with the failure AppLovinAdapter maps the error code
 * to; clicks and displays go to the loader's AdDisplay.
 */
package com.fyber.offerwall

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.mediation.adapter.applovin.AppLovinAdapter

class AppLovinBannerListener(private val bannerAdLoader: BannerAdLoader2) :
    AppLovinAdLoadListener, AppLovinAdClickListener, AppLovinAdDisplayListener {

    override fun adReceived(ad: AppLovinAd) {
        bannerAdLoader.fetchFuture.set(DisplayableFetchResult(bannerAdLoader))
    }

    override fun failedToReceiveAd(errorCode: Int) {
        Logger.debug("AppLovinBannerListener - failedToReceiveAd: $errorCode")
        bannerAdLoader.fetchFuture.set(
            DisplayableFetchResult(
                FetchFailure(AppLovinAdapter.getRequestFailure(errorCode), "AppLovin banner failed to load - error code $errorCode")
            )
        )
    }

    override fun adClicked(ad: AppLovinAd) {
        bannerAdLoader.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun adDisplayed(ad: AppLovinAd) {
        bannerAdLoader.adDisplay.adDisplayedListener.set(true)
    }

    override fun adHidden(ad: AppLovinAd) {
    }
}
