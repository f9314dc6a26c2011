/*
 * Bridges a rewarded ad from the HyBid SDK to the mediation layer's fetch future and display event
 * streams. Construction creates the ad through the factory and wires an AdLoadListener back to
 * this object, so SDK callbacks arrive through the AdCallback overrides. Load callbacks complete
 * fetchFuture with either this wrapper or a failure; display callbacks push results, clicks,
 * rewards and the close onto the shared adDisplay.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd

internal abstract class RewardedAdWrapper(
    verveSDKAPIWrapper: HyBidAdFactory,
    context: Context,
    zoneId: String,
    appToken: String?,
    val adDisplay: AdDisplay
) : AdCallback<Any, AdError2> {
    val fetchFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create<DisplayableFetchResult>()
    val rewardedAd: HyBidRewardedAd = run {
        // The listener has to exist before the ad, since the factory takes it as an argument; the
        // ad is handed back to it through setAd once created.
        val adLoadListener = AdLoadListener(this, AdEventTracker())
        (if (appToken != null) {
            verveSDKAPIWrapper.createRewardedAdWithAppToken(context, zoneId, appToken, adLoadListener)
        } else {
            verveSDKAPIWrapper.createRewardedAd(context, zoneId, adLoadListener)
        }.apply {
            adLoadListener.setAd(this)
        })
    }

    override fun isAvailable(): Boolean {
        return rewardedAd.isReady
    }

    override fun show(): AdDisplay {
        if (rewardedAd.isReady) {
            rewardedAd.show()
        } else {
            // Showing before the ad is ready reports NOT_READY on the display stream rather than
            // calling the SDK.
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }

    override fun onLoadError(error: AdError2) {
        // Only FetchFailed is handled here; any other AdError subtype makes this cast throw.
        error as FetchFailed
        fetchFuture.set(DisplayableFetchResult(error.fetchFailure))
    }

    override fun onAdLoaded(ad: Any) {
        fetchFuture.set(DisplayableFetchResult(this))
    }

    override fun onImpression() {
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    override fun onClick() {
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onDisplayFailure(error: AdError2) {
        error as DisplayErrorWrapper
        adDisplay.displayEventStream.sendEvent(DisplayResult(error.displayError))
    }

    override fun onClose() {
        // A close settles the reward as false only if onReward has not already completed it, so
        // reward waiters always finish before the close is signalled.
        if (!adDisplay.rewardListener.isDone) {
            adDisplay.rewardListener.set(false)
        }
        adDisplay.closeListener.set(true)
    }

    override fun onReward() {
        adDisplay.rewardListener.set(true)
    }
}
