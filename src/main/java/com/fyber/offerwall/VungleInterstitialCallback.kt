/*
 * Relays Vungle playback events for a cached interstitial into its AdDisplay. The viewed event
 * emits a successful display and starts a metadata lookup, the single-argument end event completes
 * the close listener, a click is forwarded to the ad, and a play error becomes a display error.
 * The callback keeps no state of its own and writes everything through the shared
 * CachedInterstitialAd, so it must be built with the ad whose adDisplay the caller observes.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.error.VungleException

/**
 * A [PlayAdCallback] implementation for the ad lifecycle callbacks. It relays the results to
 * the [CachedInterstitialAd].
 *
 * @property interstitialAd the cached interstitial ad.
 */
class VungleInterstitialCallback(private val interstitialAd: CachedInterstitialAd) :
        PlayAdCallback {

    override fun onAdStart(id: String) {
        Logger.debug("VungleCachedInterstitialAd - onLoad() triggered")
    }

    override fun onAdRewarded(id: String) {
    }

    override fun onAdEnd(id: String, completed: Boolean, isCTAClicked: Boolean) {
    }

    override fun onAdEnd(id: String) {
        Logger.debug("VungleCachedInterstitialAd - onClose() triggered")
        // Only the single-argument onAdEnd signals closing; the three-argument overload leaves the
        // close listener untouched.
        interstitialAd.adDisplay.closeListener.set(true)
    }

    override fun onAdClick(id: String) = interstitialAd.release()

    override fun onAdLeftApplication(id: String) {
        //No-op
    }

    override fun creativeId(creativeId: String?) {
        //No-op
    }

    override fun onAdViewed(id: String) {
        Logger.debug("VungleCachedInterstitialAd - onImpression() triggered")
        // Success is reported on the viewed event rather than at start, so a display counts only
        // once Vungle registers an impression.
        interstitialAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        interstitialAd.metadataProvider.getMetadataForInstance(Constants.AdType.INTERSTITIAL,
                interstitialAd.instanceId, VungleMetadataListener(interstitialAd))
    }

    override fun onError(id: String, exception: VungleException) {
        Logger.debug("VungleCachedInterstitialAd - onShowError() triggered - id: " + id + " - message: "
                + exception.localizedMessage + ".")
        // Every Vungle error maps to INTERNAL_ERROR, and the exception's message and its converted
        // request failure are carried along.
        interstitialAd.adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                        DisplayResult.Error(
                                DisplayResult.ErrorType.INTERNAL_ERROR,
                                exception.localizedMessage,
                                exception.toRequestFailure()
                        )
                )
        )
    }
}
