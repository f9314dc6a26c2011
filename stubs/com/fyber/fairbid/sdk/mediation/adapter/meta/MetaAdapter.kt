/* Stand-in for the FairBid SDK's Meta Audience Network adapter: a fetch builds the SDK's cached Meta
 * ad of the ad type (interstitial, rewarded video, banner view) and loads it through the Meta
 * stand-in, which answers no fill; and its mapping of Meta's load errors onto request failures,
 * which the Meta listeners use. */
package com.fyber.fairbid.sdk.mediation.adapter.meta

import android.content.Context
import com.facebook.ads.AdError
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.offerwall.MetaBannerAdListener
import com.fyber.offerwall.MetaCachedBannerAd
import com.fyber.offerwall.MetaCachedInterstitialAd
import com.fyber.offerwall.MetaCachedInterstitialListener
import com.fyber.offerwall.MetaCachedRewardedVideoListener
import com.fyber.offerwall.RewardedVideoAd
import java.util.EnumSet

class MetaAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "Meta"
    override fun getMarketingName() = "Meta Audience Network"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        val placementId = fetchOptions.networkInstanceId
        val adDisplay = AdDisplay.newBuilder().build()
        when (fetchOptions.adType) {
            Constants.AdType.REWARDED -> RewardedVideoAd(com.facebook.ads.RewardedVideoAd(context, placementId), adDisplay)
                .let { ad -> ad.metaAd.loadAd(MetaCachedRewardedVideoListener(ad, loaded)) }
            Constants.AdType.BANNER -> MetaCachedBannerAd(AdView(context, placementId), adDisplay)
                .let { ad -> ad.adView.loadAd(MetaBannerAdListener(ad, loaded)) }
            else -> MetaCachedInterstitialAd(InterstitialAd(context, placementId), adDisplay)
                .let { ad -> ad.metaAd.loadAd(MetaCachedInterstitialListener(ad, loaded)) }
        }
    }

    companion object {
        @JvmStatic
        fun toRequestFailure(adError: AdError): RequestFailure =
            if (adError.errorCode == AdError.NO_FILL_ERROR_CODE) RequestFailure.NO_FILL else RequestFailure.UNKNOWN
    }
}
