/* Stand-in for the FairBid SDK's Chartboost adapter: an interstitial or rewarded fetch builds the
 * SDK's Chartboost cached ad of the ad type and caches it through the Chartboost stand-in, which
 * answers no ad found. */
package com.fyber.fairbid.sdk.mediation.adapter.chartboost

import android.content.Context
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.ads.Rewarded
import com.fyber.fairbid.adtransparency.interceptors.chartboost.ChartboostInterceptor
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.offerwall.ChartboostInterstitialCachedAd
import com.fyber.offerwall.ChartboostInterstitialCallback
import com.fyber.offerwall.ChartboostRewardedCachedAd
import com.fyber.offerwall.ChartboostRewardedListener
import java.util.EnumSet

class ChartboostAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "Chartboost"
    override fun getMarketingName() = "Chartboost"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> = EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED)

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        if (fetchOptions.adType == Constants.AdType.INTERSTITIAL) {
            val ad = ChartboostInterstitialCachedAd(fetchOptions.networkInstanceId, ChartboostInterceptor.INSTANCE, AdDisplay.newBuilder().build())
            FutureUtils.chain(ad.fetchResult, loaded, Runnable::run)
            return Interstitial(ad.location, ChartboostInterstitialCallback(ad)).cache()
        }
        val ad = ChartboostRewardedCachedAd(fetchOptions.networkInstanceId, ChartboostInterceptor.INSTANCE, AdDisplay.newBuilder().build())
        FutureUtils.chain(ad.fetchFuture, loaded, Runnable::run)
        Rewarded(ad.location, ChartboostRewardedListener(ad)).cache()
    }
}
