/*
 * A factory function that creates a new Mintegral interstitial handler for the source ad on each
 * call, using its context and unitId and passing its instanceId to playVideoMute.
 */
package com.fyber.offerwall

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler

internal class MintegralHandlerFactory(
    private val source: MintegralCachedInterstitialAd
) : () -> MBNewInterstitialHandler {
    override fun invoke(): MBNewInterstitialHandler {
        return MBNewInterstitialHandler(
            source.context,
            null,
            source.unitId
        ).also {
            it.playVideoMute(source.instanceId)
        }
    }
}
