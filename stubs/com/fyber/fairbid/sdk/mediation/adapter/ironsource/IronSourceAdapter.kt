/* Stand-in for the FairBid SDK's ironSource adapter: starts the ironSource stand-in in demand-only mode
 * with the app key of the config's ironSource settings; an interstitial fetch builds the SDK's
 * ironSource demand-only interstitial and loads it through the stand-in, which answers no fill. */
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
import com.fyber.offerwall.IronSourceCachedInterstitialAd
import com.ironsource.mediationsdk.IronSource

class IronSourceAdapter(context: Context, activityProvider: ActivityProvider) : NetworkAdapter(context, activityProvider) {
    override fun getCanonicalName() = "IronSource"
    override fun getMarketingName() = "ironSource"
    override fun getMarketingVersion(): String? = null
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> = EnumSet.of(Constants.AdType.INTERSTITIAL)
    private val listener = CachedInterstitialListener()

    override fun start() {
        IronSource.setISDemandOnlyInterstitialListener(listener)
        IronSource.init(context, ServiceLocator.getMediationConfig().networks[canonicalName]?.get("app_key"),
            IronSource.AD_UNIT.INTERSTITIAL)
        adapterStarted.set(IronSource.initialized)
    }

    override fun fetchCachedAd(fetchOptions: FetchOptions, loaded: SettableFuture<DisplayableFetchResult>) {
        val ad = IronSourceCachedInterstitialAd(fetchOptions.networkInstanceId, activityProvider, listener, IronSourceInterceptor.INSTANCE, AdDisplay.newBuilder().build())
        listener.pendingFetches[ad.instance] = Pair(loaded, ad)
        IronSource.loadISDemandOnlyInterstitial(activityProvider.foregroundActivity, ad.instance)
    }
}
