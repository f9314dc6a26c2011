/* Stand-in for the FairBid SDK's Ogury adapter: a fetch builds the SDK's Ogury cached ad of the ad
 * type (interstitial, opt-in video as rewarded, banner view) and loads it through the Ogury
 * stand-in, which answers no ad loaded; and its mapping of Ogury's load errors onto request
 * failures, which the Ogury listeners use. */
package com.fyber.fairbid.sdk.mediation.adapter.ogury

import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.offerwall.DefaultFetchStateHolder
import com.fyber.offerwall.OguryCachedBannerListener
import com.fyber.offerwall.OguryCachedInterstitialAd
import com.fyber.offerwall.OguryCachedInterstitialAd2
import com.fyber.offerwall.OguryCachedRewardedAd
import com.fyber.offerwall.OguryInterstitialCachedAd
import com.fyber.offerwall.OguryRewardedAdListener
import com.ogury.core.OguryError
import java.util.EnumSet

class OguryAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "Ogury"
    override fun getMarketingName() = "Ogury"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        val adUnitId = fetchOptions.networkInstanceId
        val adDisplay = AdDisplay.newBuilder().build()
        when (fetchOptions.adType) {
            Constants.AdType.REWARDED -> OguryCachedRewardedAd(DefaultFetchStateHolder.INSTANCE, adUnitId, context, adDisplay)
                .let { ad -> ad.getAd().apply { setListener(OguryRewardedAdListener(loaded, ad)) }.load() }
            Constants.AdType.BANNER -> OguryCachedInterstitialAd(DefaultFetchStateHolder.INSTANCE, adUnitId, context, adDisplay)
                .let { ad -> ad.bannerAdView.apply { setAdUnit(adUnitId); setListener(OguryCachedBannerListener(loaded, ad)) }.loadAd() }
            else -> OguryCachedInterstitialAd2(DefaultFetchStateHolder.INSTANCE, adUnitId, context, adDisplay)
                .let { ad -> ad.oguryAd.apply { setListener(OguryInterstitialCachedAd(loaded, ad)) }.load() }
        }
    }

    companion object {
        @JvmStatic
        fun toRequestFailure(error: OguryError): RequestFailure =
            if (error.errorCode == OguryError.NO_AD_LOADED) RequestFailure.NO_FILL else RequestFailure.UNKNOWN
    }
}
