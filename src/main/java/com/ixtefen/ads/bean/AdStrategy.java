/*
 * Reads an enabled flag, a minimum count and an interval in seconds from JSON. A failure to parse
 * the JSON leaves all three at false and 0.
 */
package com.ixtefen.ads.bean;

import com.blankj.utilcode.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class AdStrategy implements Serializable {
    public boolean enabled;
    public int minCount;
    public int intervalSeconds;

    public static AdStrategy parse(String str) {
        AdStrategy adStrategy = new AdStrategy();
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Each key falls back to its default on its own. Missing only this one leaves minCount
            // at 0.
            adStrategy.setMinCount(JsonUtils.getInt(jSONObject, StringDecryptor.decrypt("", ""), 0));
            adStrategy.setIntervalSeconds(JsonUtils.getInt(jSONObject, StringDecryptor.decrypt("", ""), 0));
            adStrategy.setEnabled(JsonUtils.getBoolean(jSONObject, StringDecryptor.decrypt("", ""), false));
        } catch (JSONException unused) {
        }
        return adStrategy;
    }

    public int getLimit() {
        // Derived as intervalSeconds + 1: 3 gives 4 and 0 gives 1. Integer.MAX_VALUE wraps to
        // Integer.MIN_VALUE.
        return this.intervalSeconds + 1;
    }

    public int getMinCount() {
        return this.minCount;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setIntervalSeconds(int i) {
        this.intervalSeconds = i;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public void setMinCount(int i) {
        this.minCount = i;
    }
}
