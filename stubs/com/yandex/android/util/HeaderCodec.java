// Stand-in for DivKit's HeaderCodec: stores a header map as one JSON object text and reads it back.
package com.yandex.android.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class HeaderCodec {
    private HeaderCodec() {
    }

    public static String encode(Map<String, String> headers) {
        return new JSONObject(headers).toString();
    }

    public static Map<String, String> decode(String encoded) {
        Map<String, String> headers = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return headers;
        }
        try {
            JSONObject json = new JSONObject(encoded);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                headers.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            headers.clear();
        }
        return headers;
    }
}
