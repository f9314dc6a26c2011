/*
 * Supplies the Amazon interstitial variant of the APS full-screen ad. All loading and showing is
 * inherited from ApsInterstitialAd. This class adds only the listener that feeds events back to
 * it, the close handling and the adapter name. onClose settles the reward outcome before it
 * completes the close listener, so anyone waiting on close can read a settled reward result.
 */
package com.fyber.offerwall

import android.content.Context
import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

/**
 * Amazon implementation for showing a rewarded ad.
 *
 * @param price the price the ad was bidded at.
 * @param bidInfo the bid information of the ad.
 * @param fetchFuture the fetched result to be set when the ad is succesfully loaded.
 * @param uiThreadExecutorService an executor service running in the UI thread.
 * @param context the context.
 * @param activityProvider the provider of the current [Activity].
 * @param apsApiWrapper the wrapper to use when creating the ad.
 * @param adDisplay the [AdDisplay] used to push the result
 *         of the ad's lifecycle to the impression.
 */
internal class AmazonInterstitialAdapter(
        price: Double,
        bidInfo: String,
        fetchFuture: SettableFuture<DisplayableFetchResult>,
        uiThreadExecutorService: ExecutorService,
        context: Context,
        activityProvider: ActivityProvider,
        apsApiWrapper: ApsApiWrapper,
        adDisplay: AdDisplay
) : ApsInterstitialAd(price, bidInfo, fetchFuture, uiThreadExecutorService,
        context,
        activityProvider,
        apsApiWrapper,
        adDisplay) {

    /**
     * Each call builds a fresh listener bound to this adapter, so its callbacks reach this
     * instance's onClose.
     */
    override fun createListener(): DTBAdInterstitialListener = AmazonRewardedListener(this)

    override fun onClose() {
        Logger.debug("AmazonRewardedAdapter - onClose() triggered")
        // A reward outcome recorded before close is kept; otherwise closing counts as no reward.
        // For example, if nothing set the reward listener during playback, it resolves to false
        // here.
        if (!adDisplay.rewardListener.isDone) {
            adDisplay.rewardListener.set(false)
        }
        adDisplay.closeListener.set(true)
    }

    override val tag: String = "AmazonRewardedAdapter"
}
