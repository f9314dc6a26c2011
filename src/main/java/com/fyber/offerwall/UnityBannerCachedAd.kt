/*
 * Loads a Unity banner on the UI thread for the current foreground activity, and a listener
 * completes the fetch future with the result. A later show reports either a wrapped banner or
 * NOT_READY through the shared AdDisplay event stream. The banner field is assigned as soon as
 * loading starts, so isAvailable returns true before the listener has reported a fill.
 */
package com.fyber.offerwall

import android.app.Activity
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import java.util.concurrent.ExecutorService

class UnityBannerCachedAd(
    private val placementId: String,
    private val screenUtils: ScreenUtils,
    private val activityProvider: ActivityProvider,
    private val uiThreadExecutorService: ExecutorService,
    val adDisplay: AdDisplay
) : BaseAd() {
    private var banner: BannerView? = null

    fun load(fetchResult: SettableFuture<DisplayableFetchResult>) {
        Logger.debug("UnityAdsBannerCachedAd - load() called")

        // With no foreground activity, the fetch fails at once with INTERNAL and "No activity",
        // and nothing is posted to the UI thread.
        activityProvider.foregroundActivity?.also {
            uiThreadExecutorService.execute {
                this.loadBanner(it, fetchResult)
            }
        } ?: fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "No activity")))
    }

    override fun isAvailable(): Boolean {
        return banner != null
    }

    override fun show(): AdDisplay {
        Logger.debug("UnityAdsBannerCachedAd - show() called")

        // Returns the same adDisplay instance on every call, after pushing the display result onto
        // its event stream.
        return adDisplay.also { display ->
            banner?.also {
                display.displayEventStream.sendEvent(DisplayResult(UnityBannerWrapper(it, screenUtils)))
            } ?: run {
                display.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
        }
    }

    private fun loadBanner(activity: Activity, fetchResult: SettableFuture<DisplayableFetchResult>) {
        // Tablets get a 728x90 size and all other devices get 320x50.
        banner = BannerView(activity, placementId, if (screenUtils.isTablet()) UnityBannerSize(728, 90) else UnityBannerSize(320, 50))
            .also {
                // The listener is attached before load(), so every load callback can reach both
                // the fetch future and this ad.
                it.listener = UnityBannerAdListener(fetchResult, this)
                it.load()
            }
    }
}
