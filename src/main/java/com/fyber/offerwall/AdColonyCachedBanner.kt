/*
 * Requests a banner view for one zone from the AdColony SDK, either plainly or from supplied
 * programmatic markup, and later hands the loaded view to the display stream. Both load paths pass
 * an AdColonyBannerListener carrying the caller's future and this object, and pick LEADERBOARD
 * size on tablets, BANNER otherwise. adView is never assigned inside this class; isAvailable
 * reports whether it has been set, and show only emits a view in that case.
 */
package com.fyber.offerwall

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.ads.PMNAd

internal class AdColonyCachedBanner @JvmOverloads constructor(
    val zoneId: String,
    val screenUtils: ScreenUtils,
    val adDisplay: AdDisplay = AdDisplay.newBuilder().build()
) : CachedAd {

    /**
     * Reading this before assignment throws, which is why show checks isAvailable first.
     */
    lateinit var adView: AdColonyAdView
    var pmnAd: PMNAd? = null

    fun load(fetchResult: SettableFuture<DisplayableFetchResult>) {
        Logger.debug("AdColonyCachedBannerAd - load() called for zon id = $zoneId")
        AdColony.requestAdView(
            zoneId,
            AdColonyBannerListener(fetchResult, this),
            if (screenUtils.isTablet()) AdColonyAdSize.LEADERBOARD else AdColonyAdSize.BANNER,
            AdColonyAdOptions()
        )
    }

    /**
     * Records pmnAd on this instance, then makes the same size-dependent request as load but
     * passes the markup under the "adm" ad option.
     */
    fun loadWithPmn(pmnAd: PMNAd, fetchResult: SettableFuture<DisplayableFetchResult>) {
        Logger.debug("AdColonyCachedBannerAd - loadPmn() called for zone id $zoneId and PMN = $pmnAd")
        this.pmnAd = pmnAd
        AdColony.requestAdView(
            zoneId,
            AdColonyBannerListener(fetchResult, this),
            if (screenUtils.isTablet()) AdColonyAdSize.LEADERBOARD else AdColonyAdSize.BANNER,
            AdColonyAdOptions().apply {
                this.setOption("adm", pmnAd.markup)
            }
        )
    }

    override fun isAvailable(): Boolean {
        // The property-reference check tests lateinit assignment without reading the field, so it
        // cannot throw.
        return ::adView.isInitialized
    }

    override fun show(): AdDisplay {
        Logger.debug("AdColonyCachedBannerAd - show() called")
        if (isAvailable()) {
            // The loaded view is wrapped together with screenUtils into a display view and sent as
            // a successful display result.
            adDisplay.displayEventStream.sendEvent(DisplayResult(AdColonyDisplayView(adView, screenUtils)))
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }
}
