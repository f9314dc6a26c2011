/* Stand-in for the FairBid SDK's HyBid (Verve) adapter: an interstitial or rewarded fetch builds the
 * SDK's Verve cached ad of the ad type for the zone (with the app token of the config's HyBid
 * settings when there is one) and loads its HyBid ad, a banner fetch builds the SDK's HyBid cached
 * ad and loads it through the HyBid view; the HyBid stand-ins answer no fill for the zone. */
package com.fyber.fairbid.sdk.mediation.adapter.hybid

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.EnumSet
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.offerwall.HyBidAdFactory
import com.fyber.offerwall.HyBidCachedAd
import com.fyber.offerwall.ScreenUtils
import com.fyber.offerwall.VerveBannerAd
import com.fyber.offerwall.VerveBannerAdapter
import com.fyber.offerwall.VerveCachedAd
import com.fyber.offerwall.VerveCachedRewardedAd

class HyBidAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "HyBid"
    override fun getMarketingName() = "Verve HyBid"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        val zoneId = fetchOptions.networkInstanceId
        val appToken: String? = ServiceLocator.getMediationConfig().networks[canonicalName]?.get("app_token")
        when (fetchOptions.adType) {
            Constants.AdType.INTERSTITIAL -> {
                val ad = appToken?.let { VerveBannerAdapter(HyBidAdFactory, context, zoneId, it) } ?: VerveCachedAd(HyBidAdFactory, context, zoneId)
                FutureUtils.chain(ad.fetchFuture, loaded, Runnable::run)
                ad.interstitialAd.load()
            }
            Constants.AdType.REWARDED -> {
                val adDisplay = AdDisplay.newBuilder().build()
                val ad = appToken?.let { VerveCachedRewardedAd(HyBidAdFactory, context, zoneId, it, adDisplay) }
                    ?: VerveBannerAd(HyBidAdFactory, context, zoneId, adDisplay)
                FutureUtils.chain(ad.fetchFuture, loaded, Runnable::run)
                ad.rewardedAd.load()
            }
            else -> {
                val options = if (fetchOptions.screenUtils != null) fetchOptions
                    else FetchOptions.builder(canonicalName, fetchOptions.adType, ScreenUtils(context)).setNetworkInstanceId(zoneId).build()
                FutureUtils.chain(HyBidCachedAd(HyBidAdFactory, context, zoneId, appToken, ServiceLocator.getMainThreadExecutor()).fetch(options),
                    loaded, Runnable::run)
            }
        }
    }
}
