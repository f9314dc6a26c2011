/*
 * Stand-in for the Pangle SDK's key-value store: string values in the app's SharedPreferences.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class c {
    private static volatile c instance;
    private final SharedPreferences prefs;

    private c(Context context) {
        prefs = context.getSharedPreferences("tt_sdk_kv", Context.MODE_PRIVATE);
    }

    public static c a(Context context) {
        if (instance == null) {
            synchronized (c.class) {
                if (instance == null) instance = new c(context);
            }
        }
        return instance;
    }

    public String a(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void b(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
