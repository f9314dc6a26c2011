/*
 * Stand-in for the Pangle SDK's internal logger (obfuscated name kept as the callers use it):
 * writes to logcat while debug logging is on.
 */
package com.bytedance.sdk.component.utils;

import android.util.Log;

public final class m {
    private static volatile boolean debug = false;

    public static void a(boolean on) {
        debug = on;
    }

    /** Whether debug logging is on. */
    public static boolean c() {
        return debug;
    }

    /** The log tag for a name. */
    public static String c(String tag) {
        return tag == null || tag.isEmpty() ? "TTAD" : tag;
    }

    public static void a(String tag, String msg) {
        if (debug) Log.d(c(tag), String.valueOf(msg));
    }

    public static void a(String tag, String msg, Throwable t) {
        if (debug) Log.d(c(tag), String.valueOf(msg), t);
    }

    public static void b(String tag, String msg) {
        Log.e(c(tag), String.valueOf(msg));
    }

    public static void b(String tag, Throwable t) {
        Log.e(c(tag), String.valueOf(t), t);
    }

    public static void b(String tag, String msg, Throwable t) {
        Log.e(c(tag), String.valueOf(msg), t);
    }

    public static void c(String tag, Object... parts) {
        if (!debug) return;
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        Log.i(c(tag), sb.toString());
    }

    public static void d(String tag, String msg) {
        Log.w(c(tag), String.valueOf(msg));
    }
}
