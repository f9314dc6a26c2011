/* Stand-in for the Mintegral (MBridge) SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.mbridge.msdk.system;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

/** The SDK object MBridgeSDKFactory hands out (the callers name it by its shipped name). */
public class a_2 {

    public static volatile boolean initialized;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /** Ready once given an app id and key. */
    public void init(Map<String, String> config, Context context, SDKInitStatusListener listener) {
        initialized = context != null && config != null
                && !TextUtils.isEmpty(config.get("appId")) && !TextUtils.isEmpty(config.get("appKey"));
        if (listener == null) {
            return;
        }
        if (initialized) {
            listener.onInitSuccess();
        } else {
            listener.onInitFail("app id or key is empty");
        }
    }
}
