/*
 * Turns Marketplace show callbacks into events on the cached interstitial's AdDisplay: shown
 * becomes a SUCCESS display result, clicks go to the click stream, and close completes the close
 * listener.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.marketplace.fairbid.bridge.AdShowListener
import com.fyber.marketplace.fairbid.bridge.ShowError

class MarketplaceCachedInterstitialAdListener(
    private val cachedInterstitialAd: MarketplaceCachedInterstitialAd
) : AdShowListener {
    override fun onShowFailed(adError: ShowError) {
    }

    override fun onShown() {
        Logger.debug("MarketplaceCachedInterstitialAd - onImpression() called")
        // The SUCCESS display result is sent here on onShown, not when show is requested.
        cachedInterstitialAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    override fun onClick() {
        Logger.debug("MarketplaceCachedInterstitialAd - onClick() called")
        cachedInterstitialAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onClose() {
        Logger.debug("MarketplaceCachedInterstitialAd - onClose() called")
        // The close listener is set with true and not sent as a stream event.
        cachedInterstitialAd.adDisplay.closeListener.set(true)
    }
}
