/*
 * Wraps a lazily built interstitial for a numeric slot: show() starts it and returns the display
 * handle given at construction, and isAvailable() always reports true.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.my.target.ads.InterstitialAd

class MyTargetCachedInterstitialAd(
    slotId: Int,
    private val context: Context,
    private val adDisplay: AdDisplay
) : BaseAd() {

    /**
     * Built on first access, so no ad object exists until show() or a caller reads this property.
     */
    val interstitialAd: InterstitialAd by lazy { InterstitialAd(slotId, context) }

    override fun show(): AdDisplay {
        Logger.debug("MyTargetCachedInterstitialAd - show() called")

        return adDisplay.also {
            interstitialAd.show()
        }
    }

    override fun isAvailable(): Boolean = true
}
