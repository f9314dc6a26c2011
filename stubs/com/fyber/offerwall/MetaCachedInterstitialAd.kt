/* Stand-in for the FairBid SDK's cached Meta interstitial: available once Meta has loaded the ad,
 * shown through Meta; its display events reach adEvents from MetaCachedInterstitialListener. */
package com.fyber.offerwall

import com.facebook.ads.InterstitialAd
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.CachedAd

class MetaCachedInterstitialAd(val metaAd: InterstitialAd, val adEvents: AdDisplay) : CachedAd {
    override fun isAvailable(): Boolean = metaAd.isAdLoaded

    override fun show(): AdDisplay {
        if (!isAvailable() || !metaAd.show()) {
            adEvents.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adEvents
    }
}
