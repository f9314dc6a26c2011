/* Stand-in for the FairBid SDK's Vungle adapter: an interstitial fetch builds the SDK's Vungle cached
 * interstitial, a rewarded fetch its Vungle cached rewarded video, a banner fetch its Vungle cached
 * banner, and loads it through the Vungle stand-in, which answers no ad to serve. */
package com.fyber.fairbid.sdk.mediation.adapter.vungle

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.EnumSet
import com.fyber.fairbid.adtransparency.interceptors.vungle.VungleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.offerwall.CachedInterstitialAd
import com.fyber.offerwall.VungleCachedBannerAd
import com.fyber.offerwall.VungleCachedRewardedVideoAd
import com.fyber.offerwall.VungleLoadCallback
import com.fyber.offerwall.VungleRewardedLoadCallback
import com.vungle.warren.AdConfig
import com.vungle.warren.BannerAdConfig
import com.vungle.warren.Vungle

class VungleAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "Vungle"
    override fun getMarketingName() = "Vungle"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> = EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        if (fetchOptions.adType == Constants.AdType.BANNER) {
            VungleCachedBannerAd(fetchOptions.networkInstanceId, BannerAdConfig(), ServiceLocator.getMainThreadExecutor(),
                AdDisplay.newBuilder().build()).load(loaded)
            return
        }
        if (fetchOptions.adType == Constants.AdType.INTERSTITIAL) {
            val ad = CachedInterstitialAd(fetchOptions.networkInstanceId, AdConfig(), VungleInterceptor.INSTANCE, AdDisplay.newBuilder().build())
            return Vungle.loadAd(ad.instanceId, VungleLoadCallback(ad, loaded))
        }
        val ad = VungleCachedRewardedVideoAd(fetchOptions.networkInstanceId, AdConfig(), VungleInterceptor.INSTANCE, AdDisplay.newBuilder().build())
        Vungle.loadAd(ad.placementId, VungleRewardedLoadCallback(ad, loaded))
    }
}
