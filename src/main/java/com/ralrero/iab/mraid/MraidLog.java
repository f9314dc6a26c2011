/*
 * Log helper of the MRAID layer: debug, warning and plain messages go to logcat under the
 * caller's tag.
 */
package com.ralrero.iab.mraid;

import android.util.Log;

public final class MraidLog {

    private MraidLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
