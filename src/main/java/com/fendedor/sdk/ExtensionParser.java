package com.fendedor.sdk;

import org.json.JSONObject;

/** Keeps a bid's "ext" object as a parameter map. */
public class ExtensionParser {
    public static JsonParamMap parse(JSONObject ext) {
        JsonParamMap params = new JsonParamMap();
        params.putAll(ext);
        return params;
    }
}
