/*
 * Bridges an interstitial ad from the HyBid SDK to the mediation layer's fetch future and display
 * event streams, as RewardedAdWrapper does for rewarded ads. Construction creates the ad through
 * the factory with this object as its listener, with the app token when there is one. The ad's
 * load outcome (a failure as no fill) completes fetchFuture with this wrapper or the failure;
 * display callbacks push results, clicks and the close onto adDisplay.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd

internal abstract class VerveBannerBase(
    verveSDKAPIWrapper: HyBidAdFactory,
    context: Context,
    zoneId: String,
    appToken: String?
) : AdCallback<Any, AdError2>, HyBidInterstitialAd.Listener {
    val adDisplay: AdDisplay = AdDisplay.newBuilder().build()
    val fetchFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create()
    val interstitialAd: HyBidInterstitialAd = if (appToken != null) {
        verveSDKAPIWrapper.createInterstitialAdWithAppToken(context, zoneId, appToken, this)
    } else {
        verveSDKAPIWrapper.createInterstitialAd(context, zoneId, this)
    }

    override fun isAvailable(): Boolean = interstitialAd.isReady

    override fun show(): AdDisplay {
        if (interstitialAd.isReady) {
            interstitialAd.show()
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }

    override fun onInterstitialLoaded() = onAdLoaded(interstitialAd)

    override fun onInterstitialLoadFailed(error: Throwable) = onLoadError(FetchFailed(FetchFailure(RequestFailure.NO_FILL, error.message)))

    override fun onLoadError(loadError: AdError2) {
        loadError as FetchFailed
        fetchFuture.set(DisplayableFetchResult(loadError.fetchFailure))
    }

    override fun onAdLoaded(ad: Any) {
        fetchFuture.set(DisplayableFetchResult(this))
    }

    override fun onImpression() {
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    override fun onClick() {
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onDisplayFailure(displayFailure: AdError2) {
        displayFailure as DisplayErrorWrapper
        adDisplay.displayEventStream.sendEvent(DisplayResult(displayFailure.displayError))
    }

    override fun onClose() {
        adDisplay.closeListener.set(true)
    }
}
