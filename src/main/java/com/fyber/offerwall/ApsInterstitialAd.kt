/*
 * Loads and tracks one Amazon APS interstitial for a bid. load() hands the work to the UI-thread
 * executor and returns the fetch future at once, and the static loadAd builds a DTBAdInterstitial
 * on the foreground activity with the listener that the subclass supplies. Subclasses also provide
 * the log tag, and the click, close and impression callbacks are forwarded to the AdDisplay
 * streams. This class completes the fetch future only when no foreground activity exists;
 * otherwise it does not set it.
 */
package com.fyber.offerwall

import android.content.Context
import com.amazon.device.ads.DTBAdInterstitial
import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

abstract class ApsInterstitialAd(
    spotDwellTime: Double,
    private val bidInfo: String,
    fetchFuture: SettableFuture<DisplayableFetchResult>,
    private val uiThreadExecutorService: ExecutorService,
    context: Context,
    val activityProvider: ActivityProvider,
    private val apsApiWrapper: ApsApiWrapper,
    val adDisplay: AdDisplay
) : PendingFetch(spotDwellTime, fetchFuture), BannerAdLoader {

    /**
     * Set only after fetchAd has been called on the UI thread; it stays null when no foreground
     * activity was found.
     */
    var interstitial: DTBAdInterstitial? = null

    abstract val tag: String

    abstract fun createListener(): DTBAdInterstitialListener

    /**
     * Returns before the load has run, so callers must wait on the future instead of reading
     * interstitial.
     */
    fun load(): SettableFuture<DisplayableFetchResult> {
        Logger.debug("$tag - load() called")
        val asyncTask = Runnable {
            loadAd(this)
        }
        uiThreadExecutorService.execute(asyncTask)
        return fetchFuture
    }

    final override fun onClick() {
        Logger.debug("$tag - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    /**
     * Unlike onClick and onImpression, this callback is open to overriding; it marks the close
     * listener as done.
     */
    open fun onClose() {
        Logger.debug("$tag - onClose() triggered")
        adDisplay.closeListener.set(true)
    }

    /** Releases the loaded APS interstitial. */
    fun destroy() {
        interstitial = null
    }

    fun onImpression() {
        Logger.debug("$tag - onImpression() triggered")
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    companion object {
        @JvmStatic
        private fun loadAd(pendingAd: ApsInterstitialAd) {
            // A foreground activity is required to build the ad. Without one, the future is failed
            // with an INTERNAL request failure and no fetch happens.
            val foregroundActivity = pendingAd.activityProvider.foregroundActivity
            if (foregroundActivity != null) {
                val adLoadCallback = pendingAd.createListener()
                val interstitial = DTBAdInterstitial(foregroundActivity, adLoadCallback)
                interstitial.fetchAd(pendingAd.bidInfo)
                pendingAd.interstitial = interstitial
            } else {
                pendingAd.fetchFuture.set(
                    DisplayableFetchResult(
                        FetchFailure(
                            RequestFailure.INTERNAL, "There's no foreground activity"
                        )
                    )
                )
            }
        }
    }
}
