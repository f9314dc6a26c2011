package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.CachedAd

/**
 * Base for cached ads that turns clicks and closes into AdDisplay events.
 */
abstract class BaseCachedAd @JvmOverloads constructor(
        val adUnitId: String,
        context: Context,
        val adDisplay: AdDisplay,
        val rewardOnClose: Boolean = false) : CachedAd {

    fun onClick() {
        adDisplay.clickEventStream.sendEvent(true)
    }
    fun onClose() {
        // With rewardOnClose set, the first close marks the reward as not earned. Later closes
        // skip this because the close listener is already done.
        if (rewardOnClose && !adDisplay.closeListener.isDone()) {
            adDisplay.rewardListener.set(false)
        }
        adDisplay.closeListener.set(true)
    }
}
