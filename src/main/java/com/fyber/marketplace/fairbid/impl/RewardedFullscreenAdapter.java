/*
 * Rewarded variant of the fullscreen adapter that also receives reward events from the controller
 * and passes them to the current RewardedAdShowListener. It shares the base class's load and show
 * flow and its currentAd state.
 */
package com.fyber.marketplace.fairbid.impl;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener;
import com.fyber.marketplace.fairbid.bridge.InterstitialCallback3;
import com.fyber.marketplace.fairbid.bridge.AdRequestData;
import com.fyber.marketplace.fairbid.bridge.RewardedAdFormat;
import com.fyber.marketplace.fairbid.bridge.RewardedAdShowListener;

import java.util.Map;

import org.json.JSONObject;

public class RewardedFullscreenAdapter extends BaseFullscreenAdapter<RewardedAdShowListener> implements RewardedAdFormat, InneractiveFullScreenAdRewardedListener {

    public RewardedFullscreenAdapter(String spotId,
                                     JSONObject rawAdParams,
                                     Map<String, String> userTargetingParams,
                                     InterstitialCallback3 adCallback,
                                     AdRequestData precachedAdData) {
        // Content-info parsing is always turned off for rewarded ads, so callers cannot request
        // it.
        super(spotId, rawAdParams, userTargetingParams, false, adCallback, precachedAdData);
        // Must follow super, because unitController is created in the base constructor.
        unitController.setRewardedListener(this);
    }

    @Override
    public void onAdRewarded(InneractiveAdSpot inneractiveAdSpot) {
        if (currentAd != null) {
            currentAd.onReward();
        }
    }
}
