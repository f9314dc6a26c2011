/*
 * Builds a new Mintegral bid interstitial video handler from the cached ad's context and unitId,
 * then applies the cached ad's mute mode.
 */
package com.fyber.offerwall

import com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler

/**
 * Creates the bid interstitial video handler for the cached ad and applies its mute setting.
 */
class BidVideoHandlerFactory(private val cachedAd: MintegralCachedInterstitialAd) :
    Function0<MBBidInterstitialVideoHandler> {

    /**
     * As a Function0, it can be passed wherever a no-argument handler supplier is expected; each
     * call returns a fresh handler.
     */
    override fun invoke(): MBBidInterstitialVideoHandler {
        return MBBidInterstitialVideoHandler(
            cachedAd.context,
            null,
            cachedAd.unitId,
        ).apply {
            // The mute mode is applied right after construction.
            playVideoMute(cachedAd.instanceId)
        }
    }

}
