/*
 * Forwards Pangle rewarded-ad load callbacks to its adapter: a loaded ad is stored and the fetch
 * future is completed with a displayable result, while an error code is mapped through
 * PangleErrorMapper and reported as a load failure.
 */
package com.fyber.offerwall

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class PangleRewardedLoadListener(
    val pangleRewardedAdapter: PangleRewardedAdapter
) : PAGRewardedAdLoadListener {
    override fun onAdLoaded(rewardedAd: PAGRewardedAd) {
        pangleRewardedAdapter.run {
            loadedAd = rewardedAd as? PAGRewardedAd
            fetchFuture.set(DisplayableFetchResult(pangleRewardedAdapter))

        }
    }

    override fun onError(code: Int, message: String) {
        pangleRewardedAdapter.onAdLoadFailed(FetchFailed(PangleErrorMapper.toFetchFailure(code)))
    }
}
