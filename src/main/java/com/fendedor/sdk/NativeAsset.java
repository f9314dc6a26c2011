package com.fendedor.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/** One asset a native ad request asks for (OpenRTB native): a title, an image or a data text. */
public abstract class NativeAsset {
    public boolean required;

    public void setRequired(boolean required) {
        this.required = required;
    }

    /** The asset as it goes into the request's asset list, under the given id. */
    public JSONObject toJson(int id) throws JSONException {
        JSONObject asset = new JSONObject().put("id", id);
        if (required) {
            asset.put("required", 1);
        }
        return describe(asset);
    }

    public abstract JSONObject describe(JSONObject asset) throws JSONException;
}
