/* Stand-in for Google Mobile Ads' reward listener: hears the reward a rewarded ad grants. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
