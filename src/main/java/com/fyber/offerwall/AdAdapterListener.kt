/*
 * Turns Amazon interstitial load and lifecycle callbacks into outcomes on an ApsInterstitialAd
 * adapter. Each load callback completes the adapter's ad result with either a fetch failure or the
 * stored interstitial wrapped in a displayable AmazonInterstitialAd. Impression, close and click
 * events go straight to the adapter, while open and leave-application events are ignored.
 */
package com.fyber.offerwall

import android.view.View
import com.amazon.device.ads.DTBAdInterstitial
import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

internal abstract class AdAdapterListener<AdAdapter : ApsInterstitialAd>(@JvmField val adAdapter: AdAdapter) :
    DTBAdInterstitialListener {

    final override fun onAdFailed(view: View?) {
        Logger.debug("${adAdapter.tag} - onLoadError() triggered")
        // Clearing the stored interstitial means a later onAdLoaded finds null and reports a
        // failure instead of wrapping the failed instance.
        adAdapter.interstitial = null
        adAdapter.fetchFuture.set(DisplayableFetchResult(FetchFailure.NO_FILL))
    }

    final override fun onAdLoaded(view: View?) {
        Logger.debug("${adAdapter.tag} - onLoad() triggered")
        val interstitial: DTBAdInterstitial? = adAdapter.interstitial
        if (interstitial != null) {
            adAdapter.fetchFuture.set(
                DisplayableFetchResult(
                    AmazonInterstitialAd(
                        adAdapter.tag,
                        adAdapter.weight,
                        interstitial,
                        adAdapter.activityProvider,
                        adAdapter.adDisplay
                    )
                )
            )
        } else {
            // No interstitial was stored, so a reported load still ends as an UNKNOWN failure.
            adAdapter.fetchFuture.set(DisplayableFetchResult(FetchFailure.UNKNOWN))
        }
    }

    final override fun onImpressionFired(view: View?) {
        adAdapter.onImpression()
    }

    final override fun onAdOpen(view: View?) {}

    final override fun onAdLeftApplication(view: View?) {}

    final override fun onAdClosed(view: View?) {
        adAdapter.onClose()
    }

    final override fun onAdClicked(view: View?) {
        adAdapter.onClick()
    }
}
