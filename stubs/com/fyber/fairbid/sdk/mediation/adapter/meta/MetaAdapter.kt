/* Stand-in for the FairBid SDK's Meta Audience Network adapter: an interstitial fetch builds the SDK's
 * cached Meta interstitial and loads it through the Meta stand-in, which answers no fill; and its
 * mapping of Meta's load errors onto request failures, which the Meta listeners use. */
package com.fyber.fairbid.sdk.mediation.adapter.meta

import android.content.Context
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.offerwall.MetaCachedInterstitialAd
import com.fyber.offerwall.MetaCachedInterstitialListener
import java.util.EnumSet

class MetaAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "Meta"
    override fun getMarketingName() = "Meta Audience Network"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> = EnumSet.of(Constants.AdType.INTERSTITIAL)

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        val ad = MetaCachedInterstitialAd(InterstitialAd(context, fetchOptions.networkInstanceId), AdDisplay.newBuilder().build())
        ad.metaAd.loadAd(MetaCachedInterstitialListener(ad, loaded))
    }

    companion object {
        @JvmStatic
        fun toRequestFailure(adError: AdError): RequestFailure =
            if (adError.errorCode == AdError.NO_FILL_ERROR_CODE) RequestFailure.NO_FILL else RequestFailure.UNKNOWN
    }
}
