package com.fendedor.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/** The title of a native ad, at most length characters. */
public class NativeTitleAsset extends NativeAsset {
    public int length;

    public void setLength(int length) {
        this.length = length;
    }

    @Override
    public JSONObject describe(JSONObject asset) throws JSONException {
        return asset.put("title", new JSONObject().put("len", length));
    }
}
