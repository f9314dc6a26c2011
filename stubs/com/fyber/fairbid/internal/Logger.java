/* Stand-in for the FairBid SDK's logger: writes to android.util.Log under one tag; debug lines
 * only while debug logging is on. */
package com.fyber.fairbid.internal;

import android.util.Log;
import java.util.Locale;

public final class Logger {
    private static final String TAG = "FairBid";
    private static volatile boolean debugLogging;

    private Logger() {
    }

    public static void setDebugLogging(boolean enabled) {
        debugLogging = enabled;
    }

    public static boolean isDebugLogging() {
        return debugLogging;
    }

    public static void debug(String message) {
        if (debugLogging) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    /** Builds the message only when debug logging is on. */
    public static void debug(kotlin.jvm.functions.Function0<String> message) {
        if (debugLogging) {
            Log.d(TAG, String.valueOf(message.invoke()));
        }
    }

    public static void debug(String message, Throwable throwable) {
        if (debugLogging) {
            Log.d(TAG, String.valueOf(message), throwable);
        }
    }

    public static void format(String format, Object... args) {
        debug(String.format(Locale.ENGLISH, format, args));
    }

    public static void trace(String message) {
        debug(message);
    }

    public static void trace(Throwable throwable) {
        debug(String.valueOf(throwable), throwable);
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
