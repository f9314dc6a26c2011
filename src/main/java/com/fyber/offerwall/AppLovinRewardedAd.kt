/*
 * Wraps an AppLovin incentivized interstitial, which load preloads for the instance's zone, as a
 * displayable ad. Availability comes from the
 * interstitial's ready flag, and showing routes every playback event to one
 * AppLovinRewardedListener.
 */
package com.fyber.offerwall

import android.content.Context
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinSdk
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.applovin.AppLovinInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class AppLovinRewardedAd(
        val instanceId: String,
        private val context: Context,
        val appLovinSdk: AppLovinSdk,
        val fetchFuture: SettableFuture<DisplayableFetchResult>,
        metadataProvider: AppLovinInterceptor,
        val adDisplay: AdDisplay
) : BaseAdDisplayer() {

    val metadataProvider: MetadataProvider = metadataProvider
    private val adListener = AppLovinRewardedListener(this)
    /**
     * Set by load; while this is null, isAvailable reports false and show only emits NOT_READY.
     */
    private var incentivizedInterstitial: AppLovinIncentivizedInterstitial? = null

    /** Preloads the instance's incentivized interstitial; adListener settles fetchFuture. */
    fun load() {
        incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(instanceId, appLovinSdk).apply { preload(adListener) }
    }

    override fun isAvailable(): Boolean {
        return incentivizedInterstitial?.isAdReadyToDisplay ?: false
    }

    override fun show(): AdDisplay {
        if (isAvailable()) {
            // The same listener object fills all four listener slots, so it receives every
            // callback for this show.
            incentivizedInterstitial?.show(context, adListener, adListener, adListener, adListener)
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            Logger.error("Ad is not ready")
        }
        // The same AdDisplay is returned whether or not the ad played, so callers learn the
        // outcome from its event stream.
        return adDisplay
    }
}
