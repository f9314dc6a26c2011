/* Stand-in for the FairBid SDK's Unity Ads adapter: an interstitial fetch builds the SDK's Unity
 * interstitial cached ad and loads it through the Unity Ads stand-in, which answers no fill. */
package com.fyber.fairbid.sdk.mediation.adapter.unityads

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.EnumSet
import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.offerwall.UnityFullscreenLoadListener
import com.fyber.offerwall.UnityInterstitialCachedAd
import com.unity3d.ads.UnityAds

class UnityAdsAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "UnityAds"
    override fun getMarketingName() = "Unity Ads"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> = EnumSet.of(Constants.AdType.INTERSTITIAL)
    override fun start() {
        adapterStarted.set(true)
    }

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        val ad = UnityInterstitialCachedAd(UnityAdsInterceptor.INSTANCE, AdDisplay.newBuilder().build(), activityProvider, fetchOptions.networkInstanceId)
        UnityAds.load(fetchOptions.networkInstanceId, UnityFullscreenLoadListener(loaded, ad))
    }
}
