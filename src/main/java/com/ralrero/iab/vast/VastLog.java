/*
 * Log helper of the VAST parser: warnings and errors go to logcat under the caller's tag.
 */
package com.ralrero.iab.vast;

import android.util.Log;

public final class VastLog {

    private VastLog() {
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }
}
