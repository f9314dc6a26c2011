/*
 * A function object that triggers load on whichever APS interstitial ad it is invoked with.
 */
package com.fyber.offerwall

object AdapterActionFunction : Function1<ApsInterstitialAd, Unit> {
    override fun invoke(adapter: ApsInterstitialAd) {
        adapter.load()
    }
}
