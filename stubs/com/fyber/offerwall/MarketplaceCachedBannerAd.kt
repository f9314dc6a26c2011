/* Stand-in for the FairBid SDK's cached marketplace banner: fetches through the marketplace bridge
 * and shows the loaded banner in a centered container on the foreground activity, the way
 * MarketplaceCachedInterstitialAd does for interstitials. */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.marketplace.fairbid.bridge.AdSdkAdapter
import com.fyber.marketplace.fairbid.bridge.BannerAd
import org.json.JSONObject

class MarketplaceCachedBannerAd(
    private val activityProvider: ActivityProvider,
    private val placementId: String,
    private val marketplaceBridge: AdSdkAdapter,
    val adDisplay: AdDisplay
) : AbstractFetchAd() {

    var marketplaceBanner: BannerAd? = null

    override fun fetch(
        fetchResult: SettableFuture<DisplayableFetchResult>,
        auctionResponseBody: JSONObject,
        headers: Map<String, String>
    ) {
        Logger.debug("MarketplaceCachedBannerAd - load() called")
        marketplaceBridge.requestBanner(
            placementId,
            auctionResponseBody,
            headers,
            CachedBannerLoadListener(this, fetchResult)
        )
    }

    override fun isAvailable(): Boolean = marketplaceBanner != null

    override fun show(): AdDisplay {
        Logger.debug("MarketplaceCachedBannerAd - show() called")
        val activity = activityProvider.foregroundActivity
        val banner = marketplaceBanner
        if (activity == null || banner == null) {
            adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(
                        DisplayResult.ErrorType.INTERNAL_ERROR,
                        "There's no foreground activity or loaded banner to show",
                        null
                    )
                )
            )
            return adDisplay
        }
        val container = CenteredFrameLayout(activity)
        val bannerWrapper = ContainerBannerWrapper(banner, container)
        banner.loadBanner(container, CachedBannerListener(this, bannerWrapper))
        adDisplay.displayEventStream.sendEvent(DisplayResult(bannerWrapper))
        return adDisplay
    }
}
