/*
 * Loads a marketplace rewarded ad through the bridge and shows it in the foreground activity.
 * fetch hands the bridge a load listener that holds both this object and the caller's future, so
 * that listener completes the future, not this class. While marketplaceAd is null, isAvailable is
 * false and show only returns adDisplay.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.marketplace.fairbid.bridge.AdSdkAdapter
import com.fyber.marketplace.fairbid.bridge.RewardedAdFormat
import org.json.JSONObject

internal class MarketplaceCachedRewardedAd(
    private val activityProvider: ActivityProvider,
    private val placementId: String,
    private val marketplaceBridge: AdSdkAdapter,
    internal val adDisplay: AdDisplay
) : AbstractFetchAd() {

    /**
     * Both isAvailable and show reach this through safe calls, so a null value never throws here.
     */
    var marketplaceAd: RewardedAdFormat? = null

    override fun fetch(
        fetchResult: SettableFuture<DisplayableFetchResult>,
        auctionResponseBody: JSONObject,
        headers: Map<String, String>
    ) {
        Logger.debug("MarketplaceCachedRewardedAd - load() called")
        marketplaceBridge.requestInterstitial(
            placementId,
            auctionResponseBody,
            headers,
            MarketplaceRewardedLoadListener(this, fetchResult)
        )
    }

    override fun isAvailable(): Boolean = marketplaceAd?.isAvailable ?: false

    override fun show(): AdDisplay {
        Logger.debug("MarketplaceCachedRewardedAd - show() called")
        val activity = activityProvider.getForegroundActivity()
        // With no foreground activity, show reports an internal error on the display stream and
        // leaves marketplaceAd untouched, so a later show can still use it.
        if (activity == null) {
            adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(
                        DisplayResult.ErrorType.INTERNAL_ERROR,
                        "There's no foreground activity to show the rewarded ad",
                        null
                    )
                )
            )
            return adDisplay
        }

        // Show callbacks go to a listener holding this object. The same adDisplay is returned
        // whether or not an ad was present.
        marketplaceAd?.showAd(activity, MarketplaceRewardedShowListener(this))

        return adDisplay
    }
}
