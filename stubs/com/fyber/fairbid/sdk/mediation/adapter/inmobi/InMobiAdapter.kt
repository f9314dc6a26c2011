/* Stand-in for the FairBid SDK's InMobi adapter: an interstitial, rewarded or banner fetch of a
 * programmatic bid builds the SDK's InMobi cached ad of the ad type for the placement and loads the
 * bid's markup through the InMobi stand-in, which answers no fill; InMobi is fetched only through
 * programmatic bids here. */
package com.fyber.fairbid.sdk.mediation.adapter.inmobi

import android.content.Context
import android.widget.FrameLayout
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.EnumSet
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.offerwall.InMobiCachedBannerAd
import com.fyber.offerwall.InMobiCachedInterstitialAd
import com.fyber.offerwall.InMobiCachedRewardedAd

class InMobiAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "InMobi"
    override fun getMarketingName() = "InMobi"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        val pmnAd = fetchOptions.pmnAd ?: return super.fetchCachedAd(fetchOptions, loaded)
        val placementId = fetchOptions.networkInstanceId.toLong()
        val adDisplay = AdDisplay.newBuilder().build()
        if (fetchOptions.adType == Constants.AdType.REWARDED) {
            InMobiCachedRewardedAd(placementId, context, LinkedHashMap(), ServiceLocator.getMainThreadExecutor(), adDisplay).loadPmn(pmnAd, loaded)
        } else if (fetchOptions.adType == Constants.AdType.BANNER) {
            InMobiCachedBannerAd(FrameLayout(context), adDisplay).loadPmn(placementId, pmnAd, loaded)
        } else {
            InMobiCachedInterstitialAd(placementId, context, LinkedHashMap(), ServiceLocator.getMainThreadExecutor(), adDisplay).loadPmn(pmnAd, loaded)
        }
    }
}
