/* Stand-in for the FairBid SDK's Mintegral adapter: starts the Mintegral stand-in with the app id and
 * key of the config's Mintegral settings; a fetch builds the SDK's Mintegral interstitial, rewarded ad
 * or banner and loads it through its Mintegral handler or banner view, which answers no fill. */
package com.fyber.fairbid.sdk.mediation.adapter.mintegral

import android.content.Context
import com.fyber.fairbid.adtransparency.interceptors.mintegral.MintegralInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.offerwall.MintegralBannerListener
import com.fyber.offerwall.MintegralCachedBannerAd
import com.fyber.offerwall.MintegralCachedInterstitialAd
import com.fyber.offerwall.MintegralInterstitialListener
import com.fyber.offerwall.MintegralRewardedAd
import com.fyber.offerwall.MintegralRewardedAdListener
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener
import java.util.EnumSet

class MintegralAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "Mintegral"
    override fun getMarketingName() = "Mintegral"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)
    override fun start() {
        val settings = ServiceLocator.getMediationConfig().networks[canonicalName]
        val sdk = MBridgeSDKFactory.getMBridgeSDK()
        sdk.init(sdk.getMBConfigurationMap(settings?.get("app_id"), settings?.get("app_key")), context, object : SDKInitStatusListener {
            override fun onInitSuccess() {
                adapterStarted.set(true)
            }

            override fun onInitFail(error: String) {
                adapterStarted.set(false)
            }
        })
    }

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        val unitId = fetchOptions.networkInstanceId
        val adDisplay = AdDisplay.newBuilder().build()
        when (fetchOptions.adType) {
            Constants.AdType.INTERSTITIAL -> {
                val ad = MintegralCachedInterstitialAd(unitId, context, 1, MintegralInterceptor.INSTANCE, adDisplay)
                val handler = ad.interstitialHandler.value
                handler.setInterstitialVideoListener(MintegralInterstitialListener(ad, loaded))
                handler.load()
            }
            Constants.AdType.REWARDED -> {
                val ad = MintegralRewardedAd(unitId, context, 1, MintegralInterceptor.INSTANCE, adDisplay)
                val handler = ad.rewardVideoHandler.value
                handler.setRewardVideoListener(MintegralRewardedAdListener(ad, loaded))
                handler.load()
            }
            else -> {
                val ad = MintegralCachedBannerAd(unitId, context, activityProvider, screenUtils(fetchOptions),
                    MintegralInterceptor.INSTANCE, adDisplay)
                val bannerView = MBBannerView(context)
                ad.bannerView = bannerView
                bannerView.init(ad.bannerSize, null, unitId)
                bannerView.setBannerAdListener(MintegralBannerListener(ad, loaded))
                bannerView.load()
            }
        }
    }
}
