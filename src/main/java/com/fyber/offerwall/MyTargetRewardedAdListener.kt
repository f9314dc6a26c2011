/*
 * Declares the myTarget rewarded ad listener, taking the rewarded ad wrapper and the future that
 * receives its fetch result.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.RewardedAd

class MyTargetRewardedAdListener(
    rewardedAd: MyTargetRewardedAd,
    fetchResult: SettableFuture<DisplayableFetchResult>
) : RewardedAd.RewardedAdListener
