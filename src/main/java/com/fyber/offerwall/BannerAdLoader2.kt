/*
 * Loads and shows an AppLovin banner for one instance, with all work on the ad view queued on the
 * UI-thread executor. The constructor queues creation of the view through the factory. startLoad
 * queues wiring a listener and requesting an ad, or fails the fetch future at once when no view
 * exists. show queues a display event and hands back the AdDisplay straight away. Both tasks read
 * adView when they run, so they only see a view if the creation task has already completed.
 */
package com.fyber.offerwall

import android.app.Activity
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

class BannerAdLoader2(
    val instanceId: String,
    activity: Activity,
    deviceUtils: ScreenUtils,
    appLovinSdk: AppLovinSdk,
    val fetchFuture: SettableFuture<DisplayableFetchResult?>,
    val uiThreadExecutorService: ExecutorService,
    val adDisplay: AdDisplay,
    val bannerAdFactory: BannerAdFactory
) : BaseAdDisplayer() {

    var adView: AppLovinAdView? = null
    /**
     * Chosen once at construction: tablets get LEADER and all other devices get BANNER.
     */
    val bannerSize =
        if (deviceUtils.isTablet()) AppLovinAdSize.LEADER else AppLovinAdSize.BANNER

    init {
        // The ad view has to be created on the UI thread
        uiThreadExecutorService.execute {
            adView = bannerAdFactory.createView(
                instanceId,
                appLovinSdk,
                bannerSize,
                activity
            )
        }
    }

    /**
     * Always true, even with no view or loaded ad. Readiness is reported only through the event
     * that show sends.
     */
    override fun isAvailable(): Boolean = true

    fun startLoad() {
        uiThreadExecutorService.execute {
            // A local copy, so the null check and the later calls use the same reference even
            // though adView is a mutable var.
            val view = this.adView
            if (view != null) {
                // One listener object, given this loader, is registered for load, click and
                // display callbacks alike.
                AppLovinBannerListener(this).apply {
                    view.setAdLoadListener(this)
                    view.setAdClickListener(this)
                    view.setAdDisplayListener(this)
                }
                // The listeners are attached before the load is requested, so no callback from
                // this load can arrive unheard.
                view.loadNextAd()
            } else {
                // With no view, the fetch is completed right away with CONFIGURATION_ERROR instead
                // of being left pending.
                fetchFuture.set(
                    DisplayableFetchResult(
                        FetchFailure(
                            RequestFailure.CONFIGURATION_ERROR,
                            "No banner ad"
                        )
                    )
                )
            }
        }
    }

    /**
     * Returns at once. The outcome comes later on the display stream: a DisplayResult wrapping the
     * view, or NOT_READY if no view exists.
     */
    override fun show(): AdDisplay {
        uiThreadExecutorService.execute {
            val view = adView
            if (view != null) {
                adDisplay.displayEventStream.sendEvent(
                    DisplayResult(BannerDisplayEvent(view))
                )
            } else {
                adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
        }
        return adDisplay
    }

    /**
     * This is the single point where the view is built, so creation can be replaced by supplying
     * another factory.
     */
    interface BannerAdFactory {
        fun createView(
            instanceId: String,
            appLovinSdk: AppLovinSdk,
            bannerSize: AppLovinAdSize,
            activity: Activity
        ): AppLovinAdView
    }

    class DefaultBannerAdFactory : BannerAdFactory {
        override fun createView(
            instanceId: String,
            appLovinSdk: AppLovinSdk,
            bannerSize: AppLovinAdSize,
            activity: Activity
        ): AppLovinAdView {
            return AppLovinAdView(
                appLovinSdk,
                bannerSize,
                instanceId,
                activity
            )
        }
    }
}
