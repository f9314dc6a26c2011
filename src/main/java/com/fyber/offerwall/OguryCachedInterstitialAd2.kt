/*
 * Holds an Ogury interstitial that is created on first use through OguryAdFactory. Availability
 * and showing both go to that single instance. Display outcomes are handed back through the shared
 * AdDisplay object that show returns.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.core.OguryError
import com.ogury.ed.OguryInterstitialAd

class OguryCachedInterstitialAd2(
    oguryAPIWrapper: DefaultFetchStateHolder,
    adUnitId: String,
    context: Context,
    adDisplay: AdDisplay
) : BaseCachedAd(adUnitId, context, adDisplay), AdCallback<OguryInterstitialAd, OguryError> {
    /**
     * The factory is run once, on the first read of oguryAd, so nothing is constructed until
     * isAvailable or show is called.
     */
    val adLazy = lazy(
        OguryAdFactory(
            oguryAPIWrapper,
            context,
            adUnitId
        )
    )

    val fetchResult = SettableFuture.create<DisplayableFetchResult>()
    /**
     * Delegation means every access returns the same instance from adLazy.
     */
    val oguryAd: OguryInterstitialAd by adLazy

    /**
     * retrieve the current cached ad availability state from OguryAds
     */
    override fun isAvailable(): Boolean {
        Logger.debug("OguryCachedInterstitialAd - isAvailable() called")
        // Reading isLoaded here also creates the ad if it does not exist yet.
        return oguryAd.isLoaded
    }

    /**
     * Show the cached ad
     */
    override fun show(): AdDisplay {
        oguryAd.show()
        Logger.debug("OguryCachedInterstitialAd - show() called")
        return adDisplay
    }

    override fun onAdReady(ad: OguryInterstitialAd) {

    }

    override fun onLoadError(loadError: OguryError) {

    }

    override fun onDisplayFailure(displayFailure: OguryError) {

    }

    override fun onImpression() {

    }
}
