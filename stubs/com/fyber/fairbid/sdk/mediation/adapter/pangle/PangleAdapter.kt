/* Stand-in for the FairBid SDK's Pangle adapter: a rewarded fetch builds the SDK's Pangle rewarded ad
 * and loads it through the Pangle stand-in, which answers no fill. */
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
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.offerwall.DefaultRequestHolder
import com.fyber.offerwall.PangleRewardedAdapter
import com.fyber.offerwall.PangleRewardedLoadListener

class PangleAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "Pangle"
    override fun getMarketingName() = "Pangle"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> = EnumSet.of(Constants.AdType.REWARDED)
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
        val ad = PangleRewardedAdapter(fetchOptions.networkInstanceId, context, activityProvider,
            ServiceLocator.getMainThreadExecutor(), PangleInterceptor.INSTANCE, DefaultRequestHolder.INSTANCE)
        FutureUtils.chain(ad.fetchFuture, loaded, Runnable::run)
        PAGRewardedAd.loadAd(ad.instanceId, PAGRewardedRequest(), PangleRewardedLoadListener(ad))
    }
}
