/*
 * A config read from JSON that holds a display timeout and a fill cooldown time, with a default
 * value of 0.
 */
package com.fyber.offerwall;

import org.json.JSONObject;

public final class DisplayTimeoutConfig extends JsonBackedConfig {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public DisplayTimeoutConfig(JSONObject json) {
        super(json);
        if (json != null) {
            // opt gives null when a key is missing.
            put$fairbid_sdk_release("display_timeout", json.opt("display_timeout"));
            put$fairbid_sdk_release("fill_cooldown_time", json.opt("fill_cooldown_time"));
        }
    }
}
