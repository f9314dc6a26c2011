/*
 * Stand-in for the Pangle SDK's device check of whether the native media player is used: on
 * Android 6 and later.
 */
package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;
import android.os.Build;

public final class a0 {
    public static boolean a(Context context) {
        return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
