/*
 * Marks a rewarded Amazon ad as earned when its video completes.
 */
package com.fyber.offerwall

import android.view.View
import com.fyber.fairbid.internal.Logger

internal class AmazonRewardedListener(rewardedAdapter: AmazonInterstitialAdapter) :
    AdAdapterListener<AmazonInterstitialAdapter>(rewardedAdapter) {

        // region AdAdapterListener
        override fun onVideoCompleted(view: View) {
        val adAdapter: AmazonInterstitialAdapter = adAdapter
        Logger.debug("AmazonRewardedAdapter - onCompletion() triggered")
        // The reward is set only on completion; nothing in this listener sets it to false.
        adAdapter.adDisplay.rewardListener.set(true)
        }
       // endregion

}
