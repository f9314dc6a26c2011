/*
 * An immutable bid outcome: the raw JSON payload, string parameters and the bid's numeric value.
 */
package com.fyber.offerwall;

import androidx.annotation.NonNull;

import java.util.Map;

import org.json.JSONObject;

public final class BidResult {

    public final JSONObject payload;
    /**
     * The map is stored as given, not copied.
     */
    public final Map<String, String> parameters;
    public final double value;

    public BidResult(@NonNull JSONObject json, Map<String, String> map, double value) {
        this.payload = json;
        this.parameters = map;
        this.value = value;
    }
}
