/*
 * Loads and shows a HyBid banner, either by rendering PMN markup taken from the fetch options or
 * by requesting an ad for the zone through the view. The init block creates the ad view and
 * attaches it to the listener. The listener then reports back through onAdLoaded or
 * onFetchFailed, which complete the single fetch future. show hands the view to the display
 * stream without checking that a load succeeded.
 */
package com.fyber.offerwall

import android.content.Context

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

import java.util.concurrent.ExecutorService

import net.pubnative.lite.sdk.models.AdSize
import net.pubnative.lite.sdk.models.ImpressionTrackingMethod
import net.pubnative.lite.sdk.views.HyBidAdView

/**
 * Cached HyBid banner ad.
 */
internal class HyBidCachedAd(
    verveSDKAPIWrapper: HyBidAdFactory,
    context: Context,
    private val zoneId: String,
    private val placementId: String?,
    private val uiExecutor: ExecutorService
) : CachedAd3 {
    /**
     * Created once per instance, so every fetch call returns this same future.
     */
    private val fetchResult: SettableFuture<DisplayableFetchResult> = SettableFuture.create()
    private val listener = HyBidAdListener(this, AdEventTracker())
    private val hyBidAdView: HyBidAdView
    private val adDisplay: AdDisplay = AdDisplay.newBuilder().build()

    companion object {

        /**
         * Renders the PMN ad markup into the ad view.
         */
        private fun renderPmnAd(hyBidCachedAd: HyBidCachedAd, fetchOptions: FetchOptions) {
            val markup = fetchOptions.pmnAd.markup
            with(hyBidCachedAd) {
                // Runs on the UI executor, because fetch schedules rendering there.
                hyBidAdView.renderAd(markup, listener)
            }
        }
    }

    override fun onAdLoaded(ad: Any?) {
        val displayableAd = this
        fetchResult.set(DisplayableFetchResult(displayableAd))
    }

    override fun onFetchFailed(error: AdError2) {
        // Expects the FetchFailed subtype, whose fetchFailure becomes the failed fetch result; any
        // other error type throws ClassCastException at this cast.
        with(error as FetchFailed) {
            fetchResult.set(DisplayableFetchResult(fetchFailure))
        }
    }

    fun fetch(
        fetchOptions: FetchOptions
    ): SettableFuture<DisplayableFetchResult> = with(fetchOptions) {
        val mediationVendor = "f"
        if (pmnAd != null) {
            hyBidAdView.setMediationVendor(mediationVendor)
            // PMN markup is rendered on the UI executor, while the regular load path below runs on
            // the caller's thread.
            uiExecutor.execute { renderPmnAd(this@HyBidCachedAd, this) }
        } else {
            hyBidAdView.setMediation(true)
            hyBidAdView.setMediationVendor(mediationVendor)
            // Tablets get a 728x90 banner and phones a 320x50 one.
            val adSize = if (isTablet) {
                AdSize.SIZE_728x90
            } else {
                AdSize.SIZE_320x50
            }
            hyBidAdView.setAdSize(adSize)
            hyBidAdView.load(placementId, zoneId, listener)
            hyBidAdView.setTrackingMethod(ImpressionTrackingMethod.AD_VIEWABLE)
        }
        fetchResult
    }

    override fun onClick() {
        adDisplay.clickEventStream.sendEvent(true)
    }

    /**
     * Always reports available, whether or not loading has finished.
     */
    override fun isAvailable(): Boolean = true

    override fun show(): AdDisplay {
        val hyBidAdDisplay = HyBidBannerWrapper(hyBidAdView)
        adDisplay.displayEventStream.sendEvent(DisplayResult(hyBidAdDisplay))
        return adDisplay
    }

    /**
     * Init runs after the property initializers above, so the listener already exists when the new
     * view is attached to it.
     */
    init {
        hyBidAdView = HyBidAdFactory.createAdView(context)
        listener.setAdView(hyBidAdView)
    }
}
