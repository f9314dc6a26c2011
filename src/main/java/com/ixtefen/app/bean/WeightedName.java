/*
 * Holds a name with a double ratio and writes the pair into a new JSONObject under two keys from
 * StringDecryptor.
 */
package com.ixtefen.app.bean;

import com.elrovik.animalcrushmatch.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class WeightedName {
    public String name;
    public double ratio;

    public String getName() {
        return name;
    }

    public double getRatio() {
        return ratio;
    }

    public void setName(String str) {
        name = str;
    }

    public void setRatio(double num) {
        ratio = num;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecryptor.decrypt("", ""), name);
        // JSONObject.put throws JSONException for a NaN or infinite ratio, and toJson passes that
        // to its caller. A null name removes that key instead of storing it.
        jsonObject.put(StringDecryptor.decrypt("", ""), ratio);
        return jsonObject;
    }
}
