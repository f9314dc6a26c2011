/*
 * Interstitial variant that binds the listener type to Object and passes every argument unchanged
 * to the base adapter, adding only the InterstitialCallback type.
 */
package com.fyber.marketplace.fairbid.impl;

import com.fyber.marketplace.fairbid.bridge.AdCallback;
import com.fyber.marketplace.fairbid.bridge.AdFormat;
import com.fyber.marketplace.fairbid.bridge.AdRequestData;
import com.fyber.marketplace.fairbid.bridge.InterstitialCallback;

import java.util.Map;

import org.json.JSONObject;

public class DefaultFullscreenAdapter extends BaseFullscreenAdapter<Object> implements InterstitialCallback {

    public DefaultFullscreenAdapter(String spotId,
                             JSONObject rawAdParams,
                             Map<String, String> userTargetingParams,
                             boolean parseContentInfo,
                             AdCallback<AdFormat<Object>> adCallback,
                             AdRequestData precachedAdData) {
        // The caller's parseContentInfo flag is kept, unlike the rewarded adapter, which always
        // passes false.
        super(spotId, rawAdParams, userTargetingParams, parseContentInfo, adCallback, precachedAdData);
    }
}
