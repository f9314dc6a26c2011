/* Stand-in for the FairBid SDK's cached Meta rewarded video: available once Meta has loaded the ad,
 * shown through Meta; its display, reward and close events reach adDisplay from
 * MetaCachedRewardedVideoListener. */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.CachedAd

class RewardedVideoAd(val metaAd: com.facebook.ads.RewardedVideoAd, val adDisplay: AdDisplay) : CachedAd {
    override fun isAvailable(): Boolean = metaAd.isAdLoaded

    override fun show(): AdDisplay {
        if (!isAvailable() || !metaAd.show()) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }
}
