/*
 * Reads per-format ad unit settings for interstitial, rewarded and banner from JSON, layered over
 * an optional parent AdFormatsConfig. Each format's JSON object is stored in the chain. It is then
 * parsed into an AdUnitConfig whose own parent is the matching AdUnitConfig of the parent config.
 * Overrides therefore work per key at both levels.
 */
package com.fyber.offerwall;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdFormatsConfig extends ChainedValueStore {

    public final AdUnitConfig interstitial;
    public final AdUnitConfig rewarded;
    public final AdUnitConfig banner;

    public static final class Parser {
        /**
         * A JSONException yields a config with no JSON and no parent, which leaves all three
         * formats at their AdUnitConfig defaults.
         */
        public static AdFormatsConfig parse(JSONObject json, AdFormatsConfig defaultConfig) {
            try {
                // Lets the compiler accept the JSONException handler below
                if (false) {
                    throw (JSONException) null;
                }
                return new AdFormatsConfig(json, defaultConfig);
            } catch (JSONException unused) {
                return new AdFormatsConfig(null, null);
            }
        }
    }

    public AdFormatsConfig(JSONObject json, AdFormatsConfig adFormatsConfig) {
        try {
            if (adFormatsConfig != null) {
                setDefaultValueProvider(adFormatsConfig);
            }
            if (json != null) {
                if (json.has("interstitial")) {
                    // A present key whose value is not an object throws JSONException.
                    put$fairbid_sdk_release("interstitial", json.getJSONObject("interstitial"));
                }
                if (json.has("rewarded")) {
                    put$fairbid_sdk_release("rewarded", json.getJSONObject("rewarded"));
                }
                if (json.has("banner")) {
                    put$fairbid_sdk_release("banner", json.getJSONObject("banner"));
                }
            }
            // When a format was never stored, a null object is passed and the unit is built from
            // its parent alone, or from defaults if there is no parent.
            this.interstitial = AdUnitConfig.Parser.parse((JSONObject) get$fairbid_sdk_release("interstitial"), adFormatsConfig != null ? adFormatsConfig.interstitial : null);
            this.rewarded = AdUnitConfig.Parser.parse((JSONObject) get$fairbid_sdk_release("rewarded"), adFormatsConfig != null ? adFormatsConfig.rewarded : null);
            this.banner = AdUnitConfig.Parser.parse((JSONObject) get$fairbid_sdk_release("banner"), adFormatsConfig != null ? adFormatsConfig.banner : null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked JSON errors without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
