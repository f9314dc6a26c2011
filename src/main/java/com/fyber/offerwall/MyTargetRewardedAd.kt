/*
 * Wraps a myTarget RewardedAd for showing as a cached ad, and show() returns the AdDisplay the
 * object was built with.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.my.target.ads.RewardedAd

class MyTargetRewardedAd(
    slotId: Int,
    val context: Context,
    val adDisplay: AdDisplay
) : BaseAd() {

    /**
     * Nothing is constructed until rewardedAd is first read, normally from show().
     */
    private val rewardedAdLazy = lazy {
        RewardedAd(slotId, context)
    }

    internal val rewardedAd: RewardedAd
        get() = rewardedAdLazy.value

    override fun isAvailable(): Boolean = true

    override fun show(): AdDisplay {
        Logger.debug(
            "MyTargetCachedRewardedAd - show() called"
        )
        rewardedAd.show()
        return adDisplay
    }
}
