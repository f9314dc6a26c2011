/* Stand-in for the FairBid SDK's Pangle adapter: a fetch builds the SDK's Pangle interstitial,
 * rewarded ad or banner and loads it through the Pangle stand-in, which answers no fill. */
package com.fyber.fairbid.sdk.mediation.adapter.pangle

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.EnumSet
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.offerwall.DefaultRequestHolder
import com.fyber.offerwall.FetchFailed
import com.fyber.offerwall.PangleBannerLoadListener
import com.fyber.offerwall.PangleCachedBannerAd
import com.fyber.offerwall.PangleCachedInterstitialAd
import com.fyber.offerwall.PangleErrorMapper
import com.fyber.offerwall.PangleRewardedAdapter
import com.fyber.offerwall.PangleRewardedLoadListener

class PangleAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "Pangle"
    override fun getMarketingName() = "Pangle"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)
    override fun start() {
        PAGSdk.init(context, PAGConfig.Builder().appId(ServiceLocator.getMediationConfig().networks[canonicalName]?.get("app_id")).build(),
            object : PAGSdk.PAGInitCallback {
                override fun success() {
                    adapterStarted.set(true)
                }

                override fun fail(code: Int, msg: String) {
                    adapterStarted.set(false)
                }
            })
    }

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        val instanceId = fetchOptions.networkInstanceId
        when (fetchOptions.adType) {
            Constants.AdType.INTERSTITIAL -> {
                val ad = PangleCachedInterstitialAd(instanceId, context, activityProvider, ServiceLocator.getMainThreadExecutor(),
                    PangleInterceptor.INSTANCE, DefaultRequestHolder.INSTANCE)
                FutureUtils.chain(ad.fetchFuture, loaded, Runnable::run)
                PAGInterstitialAd.loadAd(instanceId, PAGInterstitialRequest(), object : PAGInterstitialAdLoadListener {
                    override fun onAdLoaded(interstitialAd: PAGInterstitialAd) = ad.onAdLoaded(interstitialAd)

                    override fun onError(code: Int, message: String) = ad.onAdLoadFailed(FetchFailed(PangleErrorMapper.toFetchFailure(code)))
                })
            }
            Constants.AdType.REWARDED -> {
                val ad = PangleRewardedAdapter(instanceId, context, activityProvider, ServiceLocator.getMainThreadExecutor(),
                    PangleInterceptor.INSTANCE, DefaultRequestHolder.INSTANCE)
                FutureUtils.chain(ad.fetchFuture, loaded, Runnable::run)
                PAGRewardedAd.loadAd(instanceId, PAGRewardedRequest(), PangleRewardedLoadListener(ad))
            }
            else -> {
                val ad = PangleCachedBannerAd(instanceId, DefaultRequestHolder.INSTANCE)
                FutureUtils.chain(ad.fetchResultFuture, loaded, Runnable::run)
                PAGBannerAd.loadAd(instanceId, PAGBannerRequest(), PangleBannerLoadListener(ad))
            }
        }
    }
}
