/*
 * Wraps a Mintegral interstitial that can be served by either a regular handler or a bid video
 * handler, each created lazily on first access. Availability and show both check which lazy
 * handler has been initialized, preferring the regular one. Show reports its result through the
 * shared AdDisplay rather than returning it directly.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.mintegral.MintegralInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler

/**
 * There are two ways to use this class:
 * - through a regular interstitial handler
 * - through a bid interstitial video handler
 *
 * We track which handler was created to determine how to show the ad.
 */
class MintegralCachedInterstitialAd(
    val unitId: String,
    val context: Context,
    val instanceId: Int,
    metadataProvider: MintegralInterceptor,
    val adDisplay: AdDisplay
) : BaseAd() {

    /**
     * Keeps the interceptor under the general MetadataProvider type.
     */
    val metadataProvider: MetadataProvider = metadataProvider

    /**
     * whether we have at least one handler that is ready to present ad
     */
    override fun isAvailable(): Boolean = when {
            // isInitialized is tested before value so that checking availability never creates a
            // handler; if both handlers exist, the regular handler decides.
            interstitialHandler.isInitialized() -> interstitialHandler.value.isReady
            bidVideoHandler.isInitialized() -> bidVideoHandler.value.isBidReady
            else -> false
        }

    /**
     * Each handler is built by its factory, which is given this instance, only when value is first
     * read.
     */
    val interstitialHandler: Lazy<MBNewInterstitialHandler> = lazy(MintegralHandlerFactory(this))
    val bidVideoHandler: Lazy<MBBidInterstitialVideoHandler> = lazy(BidVideoHandlerFactory(this))

    override fun show(): AdDisplay {
        Logger.debug("MintegralCachedInterstitialAd - show() called")
        return adDisplay.also {
            when {
                // An ad with no ready handler gets NOT_READY on the display stream, and the same
                // adDisplay is still returned so callers observe that result.
                !isAvailable() -> {
                    it.displayEventStream.sendEvent(DisplayResult.NOT_READY)
                }
                interstitialHandler.isInitialized() -> {
                    interstitialHandler.value.show()
                }
                bidVideoHandler.isInitialized() -> {
                    bidVideoHandler.value.showFromBid()
                }
                else -> {
                    it.displayEventStream.sendEvent(
                        DisplayResult(
                            DisplayResult.Error(
                                DisplayResult.ErrorType.INTERNAL_ERROR,
                                "Ad was not initialized",
                                RequestFailure.INTERNAL
                            )
                        )
                    )
                }
            }
        }
    }

}
