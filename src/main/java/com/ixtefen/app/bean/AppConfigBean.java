/*
 * Parses app-level settings from JSON: an enabled flag, a native ad config, a grid size and a
 * retry count. The field defaults (enabled true, retry count 3, freshly built nested objects) are
 * returned when the JSON is malformed, because the exception is swallowed. For keys that are
 * simply missing, the read defaults match those field defaults.
 */
package com.ixtefen.app.bean;

import com.blankj.utilcode.util.JsonUtils;
import com.ixtefen.ads.bean.AdConfig2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigBean implements Serializable {
    public boolean enabled = true;
    public AdConfig2 nativeConfig = new AdConfig2();
    public GridSize adConfig = new GridSize();
    public int retryCount = 3;

    public static AppConfigBean fromJson(String json) {
        AppConfigBean bean = new AppConfigBean();
        try {
            JSONObject object = new JSONObject(json);
            // setDelay ignores its argument, so this read, default -1, has no effect.
            bean.setDelay(JsonUtils.getInt(object, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), -1));
            bean.setEnabled(JsonUtils.getBoolean(object, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), true));
            // The nested configs arrive as JSON strings and are parsed by AdConfig2.parse and
            // GridSize.fromJson, whose results replace the default objects.
            bean.setNativeConfig(AdConfig2.parse(JsonUtils.getString(object,com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""),"")));
            bean.setAdConfig(GridSize.fromJson(JsonUtils.getString(object,com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""),"")));
            // The fallback of 3 matches the field's initial value.
            bean.setRetryCount(JsonUtils.getInt(object, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), 3));
        } catch (JSONException ignored) {
        }
        return bean;
    }

    public void setAdConfig(GridSize adConfig) {
        this.adConfig = adConfig;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public AdConfig2 getNativeConfig() {
        return nativeConfig;
    }

    public GridSize getAdConfig() {
        return adConfig;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDelay(int delay) {
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setNativeConfig(AdConfig2 nativeConfig) {
        this.nativeConfig = nativeConfig;
    }
}
