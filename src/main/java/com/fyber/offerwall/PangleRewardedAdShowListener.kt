/*
 * Forwards Pangle rewarded-ad show callbacks one to one to the adapter. Showing, clicking,
 * dismissing and earning a reward map to onImpression, onClick, onClose and onReward.
 */
package com.fyber.offerwall

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.fyber.fairbid.internal.Logger

class PangleRewardedAdShowListener(
    private val pangleRewardedAdapter: PangleRewardedAdapter
) : PAGRewardedAdInteractionListener {
    override fun onAdShowed() {
        pangleRewardedAdapter.onImpression()
    }

    override fun onAdClicked() {
        pangleRewardedAdapter.onClick()
    }

    override fun onAdDismissed() {
        pangleRewardedAdapter.onClose()
    }

    /**
     * The reward amount and name are only logged; onReward receives neither of them.
     */
    override fun onUserEarnedReward(rewardItem: PAGRewardItem) {
        Logger.debug(
            "PangleRewardedAdShowListener - onUserEarnedReward triggered with " +
                    "rewardItem containing rewardAmount = ${rewardItem.rewardAmount} for ${rewardItem.rewardName}"
        )

        pangleRewardedAdapter.onReward()
    }

    // A failed reward is ignored.
    override fun onUserEarnedRewardFail(errorCode: Int, errorMessage: String?) {
    }

}
