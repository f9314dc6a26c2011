/* Stand-in for the FairBid SDK's myTarget adapter: a fetch builds the SDK's myTarget cached ad of the
 * ad type (interstitial, rewarded, banner view) for the numeric slot the instance id names and loads
 * it through the myTarget stand-in, which answers no ad. */
package com.fyber.fairbid.sdk.mediation.adapter.mytarget

import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.offerwall.MyTargetBannerAdListener
import com.fyber.offerwall.MyTargetCachedBannerAd
import com.fyber.offerwall.MyTargetCachedInterstitialAd
import com.fyber.offerwall.MyTargetInterstitialListener
import com.fyber.offerwall.MyTargetRewardedAd
import com.fyber.offerwall.MyTargetRewardedAdListener
import com.fyber.offerwall.ScreenUtils
import java.util.EnumSet

class MyTargetAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "MyTarget"
    override fun getMarketingName() = "myTarget"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        val slotId = fetchOptions.networkInstanceId.toIntOrNull() ?: run {
            loaded.set(DisplayableFetchResult(FetchFailure(RequestFailure.CONFIGURATION_ERROR, "myTarget slot id is not a number")))
            return
        }
        val adDisplay = AdDisplay.newBuilder().build()
        when (fetchOptions.adType) {
            Constants.AdType.REWARDED -> MyTargetRewardedAd(slotId, context, adDisplay)
                .let { ad -> ad.rewardedAd.apply { setListener(MyTargetRewardedAdListener(ad, loaded)) }.load() }
            Constants.AdType.BANNER -> MyTargetCachedBannerAd(slotId, context, ScreenUtils(context), adDisplay)
                .let { ad -> ad.bannerView.value.apply { setListener(MyTargetBannerAdListener(ad, loaded)) }.load() }
            else -> MyTargetCachedInterstitialAd(slotId, context, adDisplay)
                .let { ad -> ad.interstitialAd.apply { setListener(MyTargetInterstitialListener(ad, loaded)) }.load() }
        }
    }
}
