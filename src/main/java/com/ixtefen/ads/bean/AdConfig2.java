/*
 * Holds two AdStrategy values, one general and one for splash, read from a JSON string. parse
 * takes each strategy as a nested string under its own key and passes it to AdStrategy.parse. If
 * the outer JSON is invalid, both stay null and the getters create defaults.
 */
package com.ixtefen.ads.bean;

import com.blankj.utilcode.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class AdConfig2 implements Serializable {
    public AdStrategy splashStrategy;
    public AdStrategy strategy;

    public static AdConfig2 parse(String str) {
        AdConfig2 adConfig = new AdConfig2();
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A missing key yields "", which AdStrategy.parse cannot read. The result is an
            // all-zero, disabled strategy rather than null, so the getter defaults below do not
            // apply to it.
            adConfig.setStrategy(AdStrategy.parse(JsonUtils.getString(jSONObject, StringDecryptor.decrypt("", ""), "")));
            adConfig.setSplashStrategy(AdStrategy.parse(JsonUtils.getString(jSONObject, StringDecryptor.decrypt("", ""), "")));

        } catch (JSONException unused) {
        }
        return adConfig;
    }

    public AdStrategy getStrategy() {
        // Default used when nothing was set: minCount 10, interval 3 (getLimit 4), disabled.
        if (this.strategy == null) {
            this.strategy = new AdStrategy();
            this.strategy.setMinCount(10);
            this.strategy.setIntervalSeconds(3);
            this.strategy.setEnabled(false);
        }
        return this.strategy;
    }

    public AdStrategy getSplashStrategy() {
        // Same defaults as the general strategy.
        if (this.splashStrategy == null) {
            this.splashStrategy = new AdStrategy();
            this.splashStrategy.setMinCount(10);
            this.splashStrategy.setIntervalSeconds(3);
            this.splashStrategy.setEnabled(false);
        }
        return this.splashStrategy;
    }

    public void setStrategy(AdStrategy adStrategy) {
        this.strategy = adStrategy;
    }

    public void setSplashStrategy(AdStrategy adStrategy) {
        this.splashStrategy = adStrategy;
    }
}
