/*
 * Wraps one AdMob AdView as a cached mediation banner. The view is created lazily and sized from
 * the banner options. load or loadPmn then attaches an AdMobBannerListener holding this ad and the
 * caller's fetch future, and queues loadAd on the UI executor. show pushes the view, wrapped in
 * AdViewBannerWrapper, onto the AdDisplay's display stream. The AdListener2 callbacks log events,
 * forward clicks and mark the billable impression.
 */
package com.fyber.offerwall

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.ads.PMNAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import java.util.concurrent.ExecutorService

internal class AdMobCachedBannerAd(
    networkInstanceId: String,
    private val activity: Activity,
    private val options: InternalBannerOptions?,
    private val screenUtils: ScreenUtils,
    private val uiExecutor: ExecutorService,
    private val adDisplay: AdDisplay
) : AdListener2() {

    /**
     * Built on first access, which is the listener assignment in load or loadPmn, so construction
     * runs on the caller's thread rather than the UI executor; one instance is kept for this
     * object's life.
     */
    private val adViewLazy = lazy {
        AdView(activity).apply {
            adSize = AdHelper.getBannerAdSize(activity, screenUtils, options)
            adUnitId = networkInstanceId

            // layoutDirection exists only from API 17, so older devices keep the default
            // direction.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutDirection = View.LAYOUT_DIRECTION_INHERIT
            }

            setBackgroundColor(Color.TRANSPARENT)
        }
    }
    private val adView: AdView
        get() = adViewLazy.value

    fun load(
        adRequestBuilder: AdRequest.Builder,
        fetchResult: SettableFuture<DisplayableFetchResult>
    ) {
        Logger.debug("AdMobCachedBannerAd - load() called")

        // The listener is set before loadAd is queued, so callbacks from that load reach it.
        adView.adListener = AdMobBannerListener(this, fetchResult)

        uiExecutor.execute {
            adView.loadAd(adRequestBuilder.build())
        }
    }

    fun loadPmn(
        adRequestBuilder: AdRequest.Builder,
        pmnAd: PMNAd,
        fetchResult: SettableFuture<DisplayableFetchResult>
    ) {
        Logger.debug("AdMobCachedBannerAd - loadPmn() called. PMN = $pmnAd")

        // Null or empty markup completes the future with an INTERNAL failure at once, without
        // creating or loading the view.
        if (pmnAd.markup.isNullOrEmpty()) {
            Logger.debug("AdMobCachedBannerAd - markup is null.")
            fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "PMN markup is null")))
        } else {
            adView.adListener = AdMobBannerListener(this, fetchResult)

            // This changes the caller's builder, so the markup stays on it for any later build.
            adRequestBuilder.setAdString(pmnAd.markup)

            uiExecutor.execute {
                adView.loadAd(adRequestBuilder.build())
            }
        }
    }

    override fun show() : AdDisplay {
        Logger.debug("AdMobCachedBannerAd - onShow() called")

        adDisplay.displayEventStream.sendEvent(DisplayResult(AdViewBannerWrapper(adView)))

        return adDisplay;
    }

    override fun isAvailable(): Boolean = true

    override fun onLoadStarted() {
        // The billable impression flag is set as soon as loading starts, while onImpression only
        // logs.
        this.adDisplay.billableImpressionListener.set(true)
    }

    override fun onLoadFailed(adError: AdError) {
        Logger.debug("AdMobCachedBannerAd - onFetchError() triggered - " +
                "${adError.code} - ${adError.message}.")
    }

    override fun onLoad(adAdapter: Any) {
        adAdapter as AdMobCachedBannerAd
        Logger.debug("AdMobCachedBannerAd - onLoad() triggered")
    }

    override fun onClicked() {
        Logger.debug("AdMobCachedBannerAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onShowFailed(adError: AdError) {
        Logger.debug("AdMobCachedBannerAd - onShowError() triggered - " +
                "${adError.code} - ${adError.message}.")

        adView.destroy()
    }

    override fun onImpression() {
        Logger.debug("AdMobCachedBannerAd - onImpression() triggered")
    }

    override fun onClosed() {
        Logger.debug("AdMobCachedBannerAd - onClose() triggered")
    }
}
