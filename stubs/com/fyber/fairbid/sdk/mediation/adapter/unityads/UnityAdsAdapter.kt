/* Stand-in for the FairBid SDK's Unity Ads adapter: an interstitial or rewarded fetch builds the SDK's
 * Unity cached ad of the ad type and loads it through the Unity Ads stand-in, a banner fetch builds
 * the SDK's Unity banner, which loads a banner view in the foreground activity; the stand-in answers
 * each load with no fill. */
package com.fyber.fairbid.sdk.mediation.adapter.unityads

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.EnumSet
import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.offerwall.UnityBannerCachedAd
import com.fyber.offerwall.UnityFullscreenLoadListener
import com.fyber.offerwall.UnityInterstitialCachedAd
import com.fyber.offerwall.UnityRewardedCachedAd
import com.unity3d.ads.UnityAds

class UnityAdsAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "UnityAds"
    override fun getMarketingName() = "Unity Ads"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        val placementId = fetchOptions.networkInstanceId
        val adDisplay = AdDisplay.newBuilder().build()
        val ad = when (fetchOptions.adType) {
            Constants.AdType.INTERSTITIAL -> UnityInterstitialCachedAd(UnityAdsInterceptor.INSTANCE, adDisplay, activityProvider, placementId)
            Constants.AdType.REWARDED -> UnityRewardedCachedAd(UnityAdsInterceptor.INSTANCE, adDisplay, activityProvider, placementId)
            else -> return UnityBannerCachedAd(placementId, screenUtils(fetchOptions), activityProvider,
                ServiceLocator.getMainThreadExecutor(), adDisplay).load(loaded)
        }
        UnityAds.load(placementId, UnityFullscreenLoadListener(loaded, ad))
    }
}
