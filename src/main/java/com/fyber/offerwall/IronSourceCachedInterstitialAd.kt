/*
 * Represents an ironSource demand-only interstitial for one instance. Readiness and showing are
 * both delegated to the IronSource SDK by instance id, and events reach adDisplay through the
 * shared interstitialListener.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.ironsource.IronSourceInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.ironsource.mediationsdk.IronSource

class IronSourceCachedInterstitialAd(
    val instance: String,
    val activityProvider: ActivityProvider,
    val interstitialListener: CachedInterstitialListener,
    metadataProvider: IronSourceInterceptor,
    val adDisplay: AdDisplay
) : IronSourceCachedAd() {

    val metadataProvider: MetadataProvider = metadataProvider

    /**
     * No loaded ad object is kept here; readiness is asked from the SDK each time.
     */
    override fun isAvailable(): Boolean {
        return IronSource.isISDemandOnlyInterstitialReady(instance)
    }

    override fun show(): AdDisplay {
        Logger.debug("IronSourceCachedInterstitialAd - show() called")

        if (!IronSource.isISDemandOnlyInterstitialReady(instance)) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            // Registered under its instance before showing, so the listener can look this ad up; a
            // later show for the same instance replaces the entry.
            interstitialListener.cachedAds[instance] = this
            IronSource.showISDemandOnlyInterstitial(instance)
        }
        // Returned at once; NOT_READY or later display events arrive on its streams.
        return adDisplay
    }
}
