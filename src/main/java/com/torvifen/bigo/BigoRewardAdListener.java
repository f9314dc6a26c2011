package com.torvifen.bigo;

import androidx.annotation.NonNull;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;

/**
 * Forwards reward-video callbacks from the Bigo ad SDK to the static dispatch methods of
 * RewardVideoChannel, always with the tracker and ad captured at construction. The impressed and
 * clicked flags are passed before they are set, so the first impression or click goes out with
 * false and every later one with true. An impression is also recorded on the tracker. Opening the
 * ad triggers nothing.
 */
public class BigoRewardAdListener implements RewardAdInteractionListener {
    public final RewardVideoAd rewardVideoAd;
    public final RewardVideoChannel tracker;
    public boolean impressed;
    public boolean clicked;

    public BigoRewardAdListener(RewardVideoChannel tracker, RewardVideoAd rewardVideoAd) {
        this.tracker = tracker;
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void onAdRewarded() {
        // An empty String array is passed as the extra arguments, as in the click and impression
        // callbacks.
        RewardVideoChannel.dispatchRewarded(this.tracker, this.rewardVideoAd, new String[0]);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        RewardVideoChannel.dispatchClosed(this.tracker, this.rewardVideoAd);
    }

    @Override
    public void onAdError(@NonNull AdError adError) {
        RewardVideoChannel rewardVideoChannel = this.tracker;
        // The SDK error is split into its code and message before dispatch.
        RewardVideoChannel.dispatchError(rewardVideoChannel, this.rewardVideoAd, adError.getCode(), adError.getMessage());
    }

    @Override
    public void onAdClicked() {
        RewardVideoChannel.dispatchClicked(this.tracker, this.rewardVideoAd, this.clicked, new String[0]);
        this.clicked = true;
    }

    @Override
    public void onAdImpression() {
        RewardVideoChannel.dispatchImpression(this.tracker, this.rewardVideoAd, this.impressed, new String[0]);
        RewardVideoChannel rewardVideoChannel = this.tracker;
        // This runs after the impression dispatch, so the tracker records the impression only once
        // it has been reported.
        rewardVideoChannel.reportRevenue(this.rewardVideoAd);
        this.impressed = true;
    }
}
