/*
 * Wraps an Ogury opt-in video ad as a cached rewarded ad. The OguryOptinVideoAd is built lazily
 * from the constructor's context and adUnitId, and every path reaches it through getAd().
 * isAvailable reports its loaded flag, and show() plays it and hands back the shared AdDisplay.
 * fetchFuture is exposed for a fetch result to be set elsewhere, and most lifecycle hooks do
 * nothing.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.core.OguryError
import com.ogury.ed.OguryOptinVideoAd

class OguryCachedRewardedAd(
    oguryAPIWrapper: DefaultFetchStateHolder,
    adUnitId: String,
    context: Context,
    adDisplay: AdDisplay
) : BaseCachedAd(adUnitId, context, adDisplay, true), CachedAd2 {

    val fetchFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create()

    /**
     * The ad is created on the first getAd() call, which the fetch makes to load it, and the
     * same instance is reused after that.
     */
    private val adLazy: Lazy<OguryOptinVideoAd> = lazy {
        OguryOptinVideoAd(context, adUnitId)
    }

    override fun afterOnAdLoaded(ad: OguryOptinVideoAd) {}

    override fun isAvailable(): Boolean {
        Logger.debug("OguryCachedRewardedAd - isAvailable()")
        return getAd().isLoaded
    }

    override fun afterOnAdFailedToLoad(error: OguryError) {}

    override fun onImpression() {}

    override fun onReward() {
        Logger.debug("OguryCachedRewardedAd - onReward()")
    }

    override fun onAdFailedToShow(error: OguryError) {}

    /**
     * The AdDisplay is returned as soon as show() is requested, so display outcomes must reach
     * callers through adDisplay.
     */
    override fun show(): AdDisplay {
        getAd().show()
        Logger.debug("OguryCachedRewardedAd - show() called")
        return adDisplay
    }

    fun getAd(): OguryOptinVideoAd {
        return adLazy.value
    }
}
