/*
 * Reads one ad unit's settings from JSON, layered over an optional parent AdUnitConfig that acts
 * as the default value provider. Values present in the JSON are stored first. Every field is then
 * read back through the chain with a built-in default, so a child needs only the keys it
 * overrides. A delay counts as enabled only when the unit is enabled and the delay is not -1.
 */
package com.fyber.offerwall;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdUnitConfig extends ChainedValueStore {

    public final boolean enabled;
    public final boolean impressionDelayEnabled;
    public final boolean clickDelayEnabled;

    public final int impressionDelay;

    public final int clickDelay;

    public final int shortestEdge;

    public static final class Parser {
        /**
         * Any JSONException from the constructor yields a config with no JSON and no parent, so
         * every field falls back to its built-in default.
         */
        public static AdUnitConfig parse(JSONObject json, AdUnitConfig defaultConfig) {
            try {
                // Lets the compiler accept the JSONException handler below
                if (false) {
                    throw (JSONException) null;
                }
                return new AdUnitConfig(json, defaultConfig);
            } catch (JSONException unused) {
                return new AdUnitConfig(null, null);
            }
        }
    }

    public AdUnitConfig(JSONObject json, AdUnitConfig adUnitConfig) {
        try {
            if (adUnitConfig != null) {
                setDefaultValueProvider(adUnitConfig);
            }
            if (json != null) {
                if (json.has("enabled")) {
                    put$fairbid_sdk_release("enabled", Boolean.valueOf(json.getBoolean("enabled")));
                }
                if (json.has("impression_delay")) {
                    // Each delay arrives as an array and only its first element is used; an empty
                    // array or a value that is not an array throws JSONException.
                    put$fairbid_sdk_release("impression_delay", json.getJSONArray("impression_delay").get(0));
                }
                if (json.has("click_delay")) {
                    put$fairbid_sdk_release("click_delay", json.getJSONArray("click_delay").get(0));
                }
                if (json.has("shortest_edge")) {
                    put$fairbid_sdk_release("shortest_edge", Integer.valueOf(json.getInt("shortest_edge")));
                }
            }
            boolean booleanValue = ((Boolean) get$fairbid_sdk_release("enabled", Boolean.FALSE)).booleanValue();
            this.enabled = booleanValue;
            int intValue = ((Number) get$fairbid_sdk_release("impression_delay", -1)).intValue();
            this.impressionDelay = intValue;
            int intValue2 = ((Number) get$fairbid_sdk_release("click_delay", -1)).intValue();
            this.clickDelay = intValue2;
            this.shortestEdge = ((Number) get$fairbid_sdk_release("shortest_edge", 0)).intValue();
            // Example with no parent: enabled true and click_delay [300], with no
            // impression_delay, give clickDelay 300 and clickDelayEnabled true, and
            // impressionDelay -1 with impressionDelayEnabled false.
            this.clickDelayEnabled = booleanValue && intValue2 != -1;
            this.impressionDelayEnabled = booleanValue && intValue != -1;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked JSON errors without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
