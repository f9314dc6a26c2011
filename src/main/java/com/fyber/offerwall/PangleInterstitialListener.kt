/*
 * Forwards Pangle interstitial interaction callbacks to the cached ad adapter: a click becomes
 * onClick, a dismissal becomes onClose, and the ad being shown counts as an impression through
 * onImpression.
 */
package com.fyber.offerwall

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener

class PangleInterstitialListener(
    private val pangleInterstitialAdapter: PangleCachedInterstitialAd
) : PAGInterstitialAdInteractionListener {

    override fun onAdClicked() {
        pangleInterstitialAdapter.onClick()
    }

    override fun onAdDismissed() {
        pangleInterstitialAdapter.onClose()
    }

    override fun onAdShowed() {
        pangleInterstitialAdapter.onImpression()
    }
}
