/*
 * Interstitial variant that binds the listener type to Object and passes every argument unchanged
 * to the base adapter, adding only the InterstitialCallback type.
 */
package com.fyber.marketplace.fairbid.impl;

import com.fyber.marketplace.fairbid.bridge.AdShowListener;
import com.fyber.marketplace.fairbid.bridge.RewardedCallback2;
import com.fyber.marketplace.fairbid.bridge.AdRequestData;
import com.fyber.marketplace.fairbid.bridge.InterstitialCallback2;

import java.util.Map;

import org.json.JSONObject;

public class DefaultFullscreenAdapter extends BaseFullscreenAdapter<AdShowListener> implements InterstitialCallback2 {

    public DefaultFullscreenAdapter(String spotId,
                             JSONObject rawAdParams,
                             Map<String, String> userTargetingParams,
                             boolean parseContentInfo,
                             RewardedCallback2 adCallback,
                             AdRequestData precachedAdData) {
        // The caller's parseContentInfo flag is kept, unlike the rewarded adapter, which always
        // passes false.
        super(spotId, rawAdParams, userTargetingParams, parseContentInfo, adCallback, precachedAdData);
    }
}
