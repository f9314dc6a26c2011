/*
 * Pairs a MaxRewardedAd with the MaxAd it loaded and carries tracking identifiers;
 * recordIdentifiersOnce sets tid and timestamp only while both are still empty.
 */
package com.torvifen.max;

import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;

public class RewardedAdHolder implements AdHolder {
    public final MaxRewardedAd rewardedAd;
    public final MaxAd ad;
    public String tid, timestamp;

    public void recordIdentifiersOnce(String tid, String timestamp) {
        // If either value is already set, the call does nothing; for example, a set tid with an
        // empty timestamp still blocks the update.
        if (TextUtils.isEmpty(this.tid) && TextUtils.isEmpty(this.timestamp)) {
            this.tid = tid;
            this.timestamp = timestamp;
        }
    }

    public RewardedAdHolder(MaxRewardedAd rewardedAd, MaxAd maxAd) {
        this.rewardedAd = rewardedAd;
        this.ad = maxAd;
    }

    @Override
    public MaxAd getAd() { return ad; }
}
