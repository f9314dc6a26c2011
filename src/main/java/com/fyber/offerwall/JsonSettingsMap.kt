/*
 * Builds a per-key map of ad format settings from JSON, with a fixed fallback for keys that are
 * not present.
 */
package com.fyber.offerwall

import org.json.JSONObject

class JsonSettingsMap(json: JSONObject?, val defaults: AdFormatsConfig) : ChainedValueStore() {
    init {
        // The default provider is set first, so a null or empty JSON still yields the defaults for
        // every lookup.
        setDefaultValueProvider(DefaultValueProvider(defaults))
        // Each value must be a JSON object, or getJSONObject throws.
        json?.keys()?.forEach { key ->
            put(key, AdFormatsConfig.Parser.parse(json.getJSONObject(key), defaults))
        }
    }

    object Factory {
        @JvmStatic
        fun create(json: JSONObject?, default: AdFormatsConfig): JsonSettingsMap =
                JsonSettingsMap(json, default)
    }
}
