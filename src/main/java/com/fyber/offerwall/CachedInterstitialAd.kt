/*
 * Wraps one Vungle interstitial placement as a cached ad that shows through the AdDisplay it was
 * built with. Both the availability check and playback switch on adMarkup: with none set they use
 * only the instance id, otherwise they use the markup variants, so setting adMarkup changes what
 * is both checked and played. show always returns that same AdDisplay, sending NOT_READY on its
 * display stream instead of playing when nothing is loaded.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.vungle.VungleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.vungle.warren.AdConfig
import com.vungle.warren.Vungle

class CachedInterstitialAd(
    instanceId: String,
    globalConfig: AdConfig,
    metadataProvider: VungleInterceptor,
    adDisplay: AdDisplay
) : AbstractCachedAd() {

    internal val instanceId: String = instanceId
    val metadataProvider: MetadataProvider = metadataProvider
    val adDisplay: AdDisplay = adDisplay
    var adMarkup: String? = null
    private val globalConfig: AdConfig = globalConfig

    override fun show(): AdDisplay {
        Logger.debug("VungleCachedInterstitialAd - show() called")
        return adDisplay.apply {
            if (!isAvailable()) {
                displayEventStream.sendEvent(DisplayResult.NOT_READY)
            } else {
                // Playback events reach the AdDisplay through a VungleInterstitialCallback built
                // on this ad.
                val vunglePlayAdCallback = VungleInterstitialCallback(this@CachedInterstitialAd)

                if (adMarkup == null) {
                    Vungle.playAd(instanceId, globalConfig, vunglePlayAdCallback)
                } else {
                    Vungle.playAd(instanceId, adMarkup, globalConfig, vunglePlayAdCallback)
                }
            }
        }
    }

    override fun isAvailable(): Boolean {
        return if (adMarkup == null) Vungle.canPlayAd(instanceId) else Vungle.canPlayAd(
            instanceId,
            adMarkup
        )
    }

    override fun release() {
        Logger.debug("VungleCachedInterstitialAd - onClick() triggered")
        // Notify click listeners
        adDisplay.clickEventStream.sendEvent(true)
    }
}
