/*
 * Holds a name, URL and count, read from and written to JSON. fromJson falls back to an empty
 * string and 0 for missing keys and returns a default bean on malformed input. toJson writes the
 * three current fields into a new object and returns its string form.
 */
package com.ixtefen.app.bean;

import com.blankj.utilcode.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingBean implements Serializable {
    public String name = "";
    public String url = "";
    public int count = 0;

    public static SettingBean fromJson(String json) {
        SettingBean bean = new SettingBean();
        try {
            JSONObject object = new JSONObject(json);
            bean.setName(JsonUtils.getString(object, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), ""));
            bean.setUrl(JsonUtils.getString(object, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), ""));
            // The fallback of 0 matches the field's initial value.
            bean.setCount(JsonUtils.getInt(object, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), 0));
        } catch (JSONException ignored) {
        }
        return bean;
    }

    public int getCount() {
        return count;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            // If name or url has been set to null, JSONObject.put stores no entry for that key.
            object.put(com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), name);
            object.put(com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), url);
            object.put(com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), count);
        } catch (JSONException ignored) {
        }
        // Any JSONException is swallowed, so the result holds whatever entries were put before the
        // failure.
        return object.toString();
    }
}
