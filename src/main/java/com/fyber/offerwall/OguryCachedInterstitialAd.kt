/*
 * Wraps an Ogury banner view as a cached ad for the mediation layer. show() pushes a DisplayResult
 * carrying the banner wrapper onto the display's event stream and returns that same AdDisplay.
 * isAvailable always reports true. The load callbacks keep no state, and a load error is only
 * logged.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.core.OguryError
import com.ogury.ed.OguryBannerAdView

class OguryCachedInterstitialAd(
    oguryAPIWrapper: DefaultFetchStateHolder,
    adUnitId: String,
    context: Context,
    adDisplay: AdDisplay
) : BaseCachedAd(adUnitId, context, adDisplay), AdEventReporter<OguryBannerAdView, OguryError> {

    /**
     * The view is created with the constructor's context on first access, so every show() wraps
     * the same instance.
     */
    val bannerAdView by lazy { OguryBannerAdView(context) }

    val fetchResultFuture =
        SettableFuture.create<DisplayableFetchResult>()

    override fun onAdLoaded(ad: OguryBannerAdView) = Unit

    override fun onLoadError(error: OguryError?) {
        Logger.debug("OguryCachedInterstitialAd - onLoadError")
    }

    override fun show(): AdDisplay {
        adDisplay.displayEventStream.sendEvent(
            DisplayResult(
                OguryBannerWrapper(bannerAdView)
            )
        )
        Logger.debug("OguryCachedInterstitialAd - show() called")
        return adDisplay
    }

    override fun isAvailable(): Boolean = true
}
