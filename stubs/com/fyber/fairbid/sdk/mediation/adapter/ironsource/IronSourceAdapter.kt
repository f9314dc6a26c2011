/* Stand-in for the FairBid SDK's ironSource adapter: starts the ironSource stand-in in demand-only mode
 * with the app key of the config's ironSource settings; a fetch builds the SDK's ironSource
 * demand-only interstitial, rewarded ad or banner (in the foreground activity) and loads it through
 * the stand-in, which answers no fill to the listener waiting for the instance. */
package com.fyber.fairbid.sdk.mediation.adapter.ironsource

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.EnumSet
import com.fyber.fairbid.adtransparency.interceptors.ironsource.IronSourceInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.offerwall.CachedInterstitialListener
import com.fyber.offerwall.IronSourceCachedBannerAd
import com.fyber.offerwall.IronSourceCachedInterstitialAd
import com.fyber.offerwall.IronSourceCachedRewardedAd
import com.fyber.offerwall.IronSourceRewardedAdListener
import com.ironsource.mediationsdk.IronSource

class IronSourceAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "IronSource"
    override fun getMarketingName() = "ironSource"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)
    private val listener = CachedInterstitialListener()
    private val rewardedListener = IronSourceRewardedAdListener()

    override fun start() {
        IronSource.setISDemandOnlyInterstitialListener(listener)
        IronSource.setISDemandOnlyRewardedVideoListener(rewardedListener)
        IronSource.init(context, ServiceLocator.getMediationConfig().networks[canonicalName]?.get("app_key"),
            IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER)
        adapterStarted.set(IronSource.initialized)
    }

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        val instance = fetchOptions.networkInstanceId
        val adDisplay = AdDisplay.newBuilder().build()
        when (fetchOptions.adType) {
            Constants.AdType.INTERSTITIAL -> {
                listener.pendingFetches[instance] =
                    Pair(loaded, IronSourceCachedInterstitialAd(instance, activityProvider, listener, IronSourceInterceptor.INSTANCE, adDisplay))
                IronSource.loadISDemandOnlyInterstitial(activityProvider.foregroundActivity, instance)
            }
            Constants.AdType.REWARDED -> {
                rewardedListener.pendingFetches[instance] =
                    Pair(loaded, IronSourceCachedRewardedAd(instance, rewardedListener, IronSourceInterceptor.INSTANCE, adDisplay))
                IronSource.loadISDemandOnlyRewardedVideo(activityProvider.foregroundActivity, instance)
            }
            else -> {
                val activity = bannerActivity(loaded) ?: return
                val ad = IronSourceCachedBannerAd(instance, activityProvider, screenUtils(fetchOptions), adDisplay)
                ad.bannerListener.pendingFetches[instance] = Pair(loaded, ad)
                ad.bannerLayout.bannerDemandOnlyListener = ad.bannerListener
                IronSource.loadISDemandOnlyBanner(activity, ad.bannerLayout, instance)
            }
        }
    }
}
