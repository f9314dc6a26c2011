/*
 * Cached Amazon interstitial whose show() hops to the foreground activity's UI thread and reports
 * every outcome through the AdDisplay it returns.
 */
package com.fyber.offerwall

import com.amazon.device.ads.DTBAdInterstitial
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger

internal class AmazonInterstitialAd(
    private val logTag: String,
    timeMillis: Double,
    dtbAd: DTBAdInterstitial,
    private val activityProvider: ActivityProvider,
    private val adDisplay: AdDisplay
) : AbstractCachedAd() {
    /** The loaded interstitial; release() drops it, after which show() reports NOT_READY. */
    var ad: DTBAdInterstitial? = dtbAd

    override fun isAvailable(): Boolean = ad != null

    override fun release() {
        ad = null
    }

    companion object {
        /**
         * If the underlying ad is gone, NOT_READY is sent instead of showing.
         */
        fun showOnUiThread(amazonAd: AmazonInterstitialAd, display: AdDisplay) {
            amazonAd.ad?.show()
                ?: display.displayEventStream.sendEvent(
                    DisplayResult.NOT_READY
                )
        }
    }

    override fun show(): AdDisplay {
        Logger.debug("$logTag - show() triggered")

        // With no foreground activity, an internal-error result is sent at once; otherwise showing
        // is posted to that activity's UI thread.
        activityProvider.getForegroundActivity()?.runOnUiThread {
            showOnUiThread(this, adDisplay)
        } ?: adDisplay.displayEventStream.sendEvent(
            DisplayResult(
                DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    "There's no activity to show the ad",
                    RequestFailure.INTERNAL
                )
            )
        )

        // Returned immediately, before the posted show runs; callers follow the outcome through
        // its event stream.
        return adDisplay
    }
}
