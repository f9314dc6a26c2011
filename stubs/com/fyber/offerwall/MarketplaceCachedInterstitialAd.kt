/* Stand-in for the FairBid SDK's cached marketplace interstitial: fetches through the marketplace
 * bridge and shows the loaded ad on the foreground activity, the way MarketplaceCachedRewardedAd
 * does for rewarded ads. The bridge's names are swapped: requestRewarded delivers the
 * interstitial format. */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.marketplace.fairbid.bridge.AdSdkAdapter
import com.fyber.marketplace.fairbid.bridge.InterstitialCallback2
import org.json.JSONObject

class MarketplaceCachedInterstitialAd(
    private val activityProvider: ActivityProvider,
    private val placementId: String,
    private val marketplaceBridge: AdSdkAdapter,
    val adDisplay: AdDisplay
) : AbstractFetchAd() {

    var marketplaceAd: InterstitialCallback2? = null

    override fun fetch(
        fetchResult: SettableFuture<DisplayableFetchResult>,
        auctionResponseBody: JSONObject,
        headers: Map<String, String>
    ) {
        Logger.debug("MarketplaceCachedInterstitialAd - load() called")
        marketplaceBridge.requestRewarded(
            placementId,
            auctionResponseBody,
            headers,
            MarketplaceInterstitialLoadListener(this, fetchResult)
        )
    }

    override fun isAvailable(): Boolean = marketplaceAd?.isAvailable ?: false

    override fun show(): AdDisplay {
        Logger.debug("MarketplaceCachedInterstitialAd - show() called")
        val activity = activityProvider.foregroundActivity
        if (activity == null) {
            adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(
                        DisplayResult.ErrorType.INTERNAL_ERROR,
                        "There's no foreground activity to show the interstitial ad",
                        null
                    )
                )
            )
            return adDisplay
        }
        marketplaceAd?.showAd(activity, MarketplaceCachedInterstitialAdListener(this))
        return adDisplay
    }
}
