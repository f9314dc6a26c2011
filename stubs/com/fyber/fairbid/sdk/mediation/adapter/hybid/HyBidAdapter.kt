/* Stand-in for the FairBid SDK's HyBid (Verve) adapter: a banner fetch builds the SDK's HyBid cached
 * ad for the zone and loads it through the HyBid view stand-in, which answers no fill for the zone. */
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
import com.fyber.offerwall.HyBidAdFactory
import com.fyber.offerwall.HyBidCachedAd
import com.fyber.offerwall.ScreenUtils

class HyBidAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "HyBid"
    override fun getMarketingName() = "Verve HyBid"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> = EnumSet.of(Constants.AdType.BANNER)
    override fun start() {
        adapterStarted.set(true)
    }

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        val options = if (fetchOptions.screenUtils != null) fetchOptions
            else FetchOptions.builder(canonicalName, fetchOptions.adType, ScreenUtils(context)).setNetworkInstanceId(fetchOptions.networkInstanceId).build()
        FutureUtils.chain(HyBidCachedAd(HyBidAdFactory, context, fetchOptions.networkInstanceId,
            ServiceLocator.getMediationConfig().networks[canonicalName]?.get("app_token"), ServiceLocator.getMainThreadExecutor()).fetch(options), loaded, Runnable::run)
    }
}
