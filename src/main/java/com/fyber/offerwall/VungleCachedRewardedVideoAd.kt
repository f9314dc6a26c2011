/*
 * Wraps a Vungle rewarded placement for availability checks and playback. When adMarkup is set,
 * both operations use the markup-aware Vungle calls; otherwise they use the placement-only calls.
 * Playback results are reported through the AdDisplay that show returns.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.vungle.VungleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.vungle.warren.AdConfig
import com.vungle.warren.Vungle

class VungleCachedRewardedVideoAd(
        instanceId: String,
        val globalConfig: AdConfig,
        metadataProvider: VungleInterceptor,
        val adDisplay: AdDisplay,
) : AbstractCachedAd() {

    /**
     * The instance id serves directly as the Vungle placement id.
     */
    val placementId: String = instanceId

    val metadataProvider: MetadataProvider = metadataProvider

    var adMarkup: String? = null

    override fun isAvailable(): Boolean {
        val adMarkup = this.adMarkup

        // A non-null markup selects canPlayAd(placementId, markup); null falls back to
        // canPlayAd(placementId).
        return adMarkup?.run { Vungle.canPlayAd(placementId, this) }
                ?: Vungle.canPlayAd(placementId)
    }

    override fun show(): AdDisplay {
        Logger.debug("VungleCachedRewardedVideoAd - show() called")

        // An unavailable ad is not played. The caller gets the same AdDisplay back, carrying a
        // NOT_READY event instead.
        if (!isAvailable()) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            val callback = VungleRewardedCallback(this)
            // The markup-aware playAd is chosen the same way as in isAvailable, with the same
            // config and callback in both branches.
            adMarkup?.apply { Vungle.playAd(placementId, this, globalConfig, callback) }
                    ?: Vungle.playAd(placementId, globalConfig, callback)
        }
        return adDisplay
    }

    override fun release() {
        Logger.debug("VungleCachedRewardedVideoAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }
}
