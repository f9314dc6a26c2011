/*
 * Holds a fetched AppLovin interstitial and shows it on demand. Each show() creates a new
 * AppLovinInterstitialAd, wires the shared listener for clicks and display events, and renders the
 * stored ad. isAvailable always reports true, whatever the state of ad.
 */
package com.fyber.offerwall

import android.content.Context
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinSdk
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.applovin.AppLovinInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class AppLovinCachedInterstitialAd(
    val instanceId: String,
    val context: Context,
    val applovinSdk: AppLovinSdk,
    val fetchFuture: SettableFuture<DisplayableFetchResult>,
    metadataProvider: AppLovinInterceptor,
    val adDisplay: AdDisplay
): BaseAdDisplayer() {

    val metadataProvider: MetadataProvider = metadataProvider
    /**
     * The listener gets this instance, so its callbacks can reach this ad's fields, such as
     * adDisplay.
     */
    val listener = AppLovinListener(this)
    /**
     * Set from outside once loading finishes, and show() renders whatever is stored here at call
     * time.
     */
    var ad: AppLovinAd? = null

    override fun show(): AdDisplay {
        val ad = AppLovinInterstitialAd.create(applovinSdk, context)
        ad.setAdClickListener(listener)
        ad.setAdDisplayListener(listener)
        // this.ad is the stored AppLovinAd, not the local view object that is also named ad.
        ad.showAndRender(this.ad)
        return adDisplay
    }

    override fun isAvailable() = true
}
