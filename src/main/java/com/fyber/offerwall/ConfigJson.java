/*
 * Passes a JSONObject straight to ConfigBase and adds only a DEFAULT_TYPE constant of 0.
 */
package com.fyber.offerwall;

import org.json.JSONObject;

public final class ConfigJson extends ConfigBase {
    public static final int DEFAULT_TYPE = 0;

    public ConfigJson(final JSONObject config) {
        super(config);
    }
}
