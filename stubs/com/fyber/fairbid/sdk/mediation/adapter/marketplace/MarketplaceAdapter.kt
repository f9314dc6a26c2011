/* Stand-in for the FairBid SDK's exchange (marketplace) adapter: it carries the marketplace bridge
 * the auction request reads. It starts the exchange SDK through the bridge of the SDK
 * (com.fyber.marketplace.fairbid) with the app id, and a fetch of an exchange bid builds the SDK's
 * marketplace cached ad of the ad type and loads the bid's response through that bridge. */
package com.fyber.fairbid.sdk.mediation.adapter.marketplace

import android.content.Context
import com.fyber.SdkStarter
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.inneractive.sdk.config.IAConfigManager
import com.fyber.marketplace.fairbid.bridge.AdSdkAdapter
import com.fyber.offerwall.BidResult
import com.fyber.offerwall.MarketplaceCachedBannerAd
import com.fyber.offerwall.MarketplaceCachedInterstitialAd
import com.fyber.offerwall.MarketplaceCachedRewardedAd
import java.util.EnumSet

open class MarketplaceAdapter(context: Context, activityProvider: ActivityProvider) :
    NetworkAdapter(context, activityProvider) {

    val marketplaceBridge = MarketplaceBridge(context)

    override fun getCanonicalName(): String = Network.FYBERMARKETPLACE.canonicalName

    override fun getMarketingName(): String = Network.FYBERMARKETPLACE.marketingName

    override fun getMarketingVersion(): String? = null

    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)

    /** Started once the exchange SDK, initialised with the SDK's app id, holds a valid configuration. */
    override fun start() {
        AdSdkAdapter.initialize(context, SdkStarter.getAppId(), null, true)
        adapterStarted.set(IAConfigManager.i())
    }

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        val bid = fetchOptions.exchangeData as? BidResult
        if (bid == null) {
            loaded.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, "No exchange bid to load")))
            return
        }
        val spotId = fetchOptions.placement?.id?.toString() ?: fetchOptions.networkInstanceId
        val adDisplay = AdDisplay.newBuilder().build()
        when (fetchOptions.adType) {
            Constants.AdType.INTERSTITIAL -> MarketplaceCachedInterstitialAd(activityProvider, spotId, AdSdkAdapter.INSTANCE, adDisplay)
            Constants.AdType.REWARDED -> MarketplaceCachedRewardedAd(activityProvider, spotId, AdSdkAdapter.INSTANCE, adDisplay)
            else -> MarketplaceCachedBannerAd(activityProvider, spotId, AdSdkAdapter.INSTANCE, adDisplay)
        }.fetch(loaded, bid.payload, bid.parameters)
    }
}
