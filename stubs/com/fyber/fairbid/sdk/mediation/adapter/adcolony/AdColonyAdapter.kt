/* Stand-in for the FairBid SDK's AdColony adapter: a banner fetch builds the SDK's AdColony cached
 * banner for the zone and requests it through the AdColony stand-in, which answers no fill. */
package com.fyber.fairbid.sdk.mediation.adapter.adcolony

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.EnumSet
import com.fyber.offerwall.AdColonyCachedBanner
import com.fyber.offerwall.ScreenUtils

class AdColonyAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "AdColony"
    override fun getMarketingName() = "AdColony"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> = EnumSet.of(Constants.AdType.BANNER)

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        AdColonyCachedBanner(fetchOptions.networkInstanceId, fetchOptions.screenUtils ?: ScreenUtils(context)).load(loaded)
    }
}
