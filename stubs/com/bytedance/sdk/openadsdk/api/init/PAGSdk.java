/* Stand-in for the Pangle (PAG) ads SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.text.TextUtils;

public final class PAGSdk {

    public static volatile boolean initSuccess;

    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** Succeeds for a config with an app id; fails (code 4000) without one. */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (context == null || config == null || TextUtils.isEmpty(config.appId)) {
            initSuccess = false;
            if (callback != null) {
                callback.fail(4000, "app id is empty");
            }
            return;
        }
        initSuccess = true;
        if (callback != null) {
            callback.success();
        }
    }
}
