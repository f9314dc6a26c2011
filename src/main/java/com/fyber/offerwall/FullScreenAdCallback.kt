/*
 * Forwards each Google full-screen event for an AdMob or Ad Manager interstitial to the matching adapter
 * call: click, dismissal as close, show failure with its AdError, impression, and show.
 */
package com.fyber.offerwall

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenAdCallback(private val cachedAd: AdCallbackAdapter<*>) :
    FullScreenContentCallback() {
    override fun onAdClicked() {
        cachedAd.onClick()
    }

    override fun onAdDismissedFullScreenContent() {
        cachedAd.onClose()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        cachedAd.onShowFailed(adError)
    }

    override fun onAdImpression() {
        cachedAd.onImpression()
    }

    override fun onAdShowedFullScreenContent() {
        cachedAd.onShow()
    }
}
