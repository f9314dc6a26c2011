/* Stand-in for the FairBid SDK's SDK-wide configuration: a chained settings store read from the
 * configuration JSON, whose "interstitial", "rewarded" and "banner" blocks are settings stores of
 * their own that fall back to the SDK-wide values (the fullscreen ones display-timeout configs). */
package com.fyber.offerwall;

import org.json.JSONObject;

import java.util.Iterator;

public class SdkConfiguration extends ChainedValueStore {
    private final ChainedValueStore interstitial;
    private final ChainedValueStore rewarded;
    private final ChainedValueStore banner;

    public SdkConfiguration(JSONObject json) {
        JSONObject config = json != null ? json : new JSONObject();
        putAll(this, config);
        interstitial = block(new DisplayTimeoutConfig(config.optJSONObject("interstitial")), config.optJSONObject("interstitial"));
        rewarded = block(new DisplayTimeoutConfig(config.optJSONObject("rewarded")), config.optJSONObject("rewarded"));
        banner = block(new ChainedValueStore(), config.optJSONObject("banner"));
    }

    private ChainedValueStore block(ChainedValueStore store, JSONObject json) {
        store.setDefaultValueProvider(this);
        if (json != null) {
            putAll(store, json);
        }
        return store;
    }

    private static void putAll(ChainedValueStore store, JSONObject json) {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            if (!(value instanceof JSONObject)) {
                store.put(key, value);
            }
        }
    }

    public ChainedValueStore interstitialSettings() {
        return interstitial;
    }

    public ChainedValueStore rewardedSettings() {
        return rewarded;
    }

    public ChainedValueStore bannerSettings() {
        return banner;
    }
}
