/*
 * Specializes ApsInterstitialAd for the interstitial flow, passing every constructor value
 * straight to the base class and setting its log tag.
 */
package com.fyber.offerwall

import android.content.Context
import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

class ApsInterstitialAdapter(
    price: Double,
    bidInfo: String,
    fetchFuture: SettableFuture<DisplayableFetchResult>,
    uiThreadExecutorService: ExecutorService,
    context: Context,
    activityProvider: ActivityProvider,
    apsApiWrapper: ApsApiWrapper,
    adDisplay: AdDisplay,
) : ApsInterstitialAd(price, bidInfo, fetchFuture, uiThreadExecutorService, context, activityProvider, apsApiWrapper, adDisplay) {
    override val tag: String = "AmazonInterstitialAdapter"

    override fun createListener(): DTBAdInterstitialListener {
        // Each call returns a new CachedInterstitialAdapter bound to this adapter, which then acts
        // as the Amazon interstitial listener.
        return CachedInterstitialAdapter(this);
    }
}
