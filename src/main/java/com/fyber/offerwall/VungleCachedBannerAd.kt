/*
 * Wraps a Vungle banner placement, which is loaded either by instance id or with PMN markup, and
 * builds the banner view when it is shown. Loads run on the handler executor and report through a
 * VungleBannerAdCallback bound to the caller's future. show builds the banner on a worker pool
 * thread and sends either the wrapped view or NOT_READY through the shared AdDisplay. The markup
 * saved by loadPmn decides which getBanner overload show calls, so show must follow the matching
 * load.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.ads.PMNAd
import com.vungle.warren.BannerAdConfig
import com.vungle.warren.Banners

import java.util.concurrent.ExecutorService

class VungleCachedBannerAd(
    private val instanceId: String,
    private val bannerAdConfig: BannerAdConfig,
    private val handlerExecutor: ExecutorService,
    private val adDisplay: AdDisplay
) : AbstractCachedAd() {

    /**
     * Set only by loadPmn; null selects the instance-id overloads in show.
     */
    private var pmnMarkup: String? = null

    override fun isAvailable(): Boolean {
        return true
    }

    fun load(fetchResult: SettableFuture<DisplayableFetchResult>) {
        Logger.debug("VungleCachedBannerAd - load() called")
        val bannerAdListener = VungleBannerAdCallback(this, fetchResult)
        handlerExecutor.execute {
            Banners.loadBanner(instanceId, bannerAdConfig, bannerAdListener)
        }
    }

    fun loadPmn(pmnAd: PMNAd, fetchResult: SettableFuture<DisplayableFetchResult>) {
        Logger.debug("VungleCachedBannerAd - loadPmn() called. PMN = $pmnAd")
        val bannerAdListener = VungleBannerAdCallback(this, fetchResult)
        pmnMarkup = pmnAd.markup
        // Empty markup counts as missing, so the fetch fails at once with INTERNAL and no load is
        // scheduled.
        if (pmnMarkup == null || pmnMarkup?.isEmpty() == true) {
            Logger.debug("VungleCachedBannerAd - markup is null.")
            fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "PMN markup is null")))
        } else {
            handlerExecutor.execute {
                Banners.loadBanner(
                    instanceId, pmnMarkup, bannerAdConfig, bannerAdListener
                )
            }
        }
    }

    override fun release() {
        // Despite its name, release sends a click event on the display's click stream.
        Logger.debug("VungleCachedBannerAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun show(): AdDisplay {
        Logger.debug("VungleCachedBannerAd - show() called")
        val display = adDisplay
        // The banner is built on a worker thread and show returns the display at once, so callers
        // get the outcome later from the display stream.
        WorkerPool.getExecutor().submit({
            val libBanner = if(pmnMarkup == null) {
                Banners.getBanner(
                    instanceId, bannerAdConfig, VunglePlayCallback(this)
                )
            } else {
                Banners.getBanner(
                    instanceId, pmnMarkup, bannerAdConfig, VunglePlayCallback(this)
                )
            }
            if (libBanner != null) {
                display.displayEventStream.sendEvent(
                    DisplayResult(VungleBannerWrapper(libBanner))
                )
                // Turns off the library's lifecycle management for the banner after the wrapped
                // view has been sent.
                libBanner.disableLifeCycleManagement(true)
            } else {
                // A null banner from getBanner is reported as NOT_READY rather than as an error.
                display.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
        }, true)
        return display
    }
}
