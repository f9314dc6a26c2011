/*
 * Writes Android log lines under the fixed tag "PlayCore", prefixing each message with the process
 * UID, PID and a prefix chosen by the caller. Every method first checks Log.isLoggable for its
 * level. When the level is off it returns 0; otherwise it returns the value from Log.
 */
package com.google.android.play.integrity.internal;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.IllegalFormatException;
import java.util.Locale;

public final class PlayCoreLogger {
    static final String TAG = "PlayCore";
    public final String tag;

    public PlayCoreLogger(String prefix) {
        int uid = Process.myUid();
        int pid = Process.myPid();
        // Example: uid 10123, pid 4567 and prefix "Foo" give "UID: [10123]  PID: [4567] Foo", with
        // two spaces before PID.
        this.tag = ("UID: [" + uid + "]  PID: [" + pid + "] ").concat(prefix);
    }

    public static String formatMessage(String tag, String message, @Nullable Object... params) {
        // With no arguments the message is used as is, so a literal % in it is never parsed as a
        // format.
        if (params.length > 0) {
            try {
                message = String.format(Locale.US, message, params);
            } catch (IllegalFormatException e) {
                Log.e(TAG, "Unable to format " + message, e);
                // Example: format "%d" with the argument "x" throws, so the logged message becomes
                // "%d [x]".
                message = message + " [" + TextUtils.join(", ", params) + "]";
            }
        }

        return tag + " : " + message;
    }

    public final int logConnected(String message, @Nullable Object... params) {
        return Log.isLoggable(TAG, Log.DEBUG) ? Log.d(TAG, formatMessage(tag, "Already connected to the service.", params)) : 0;
    }

    public final int logMissingPhonesky(String unused, @Nullable Object... params) {
        return Log.isLoggable(TAG, Log.ERROR) ? Log.e(TAG, formatMessage(tag, "Phonesky is not installed.", params)) : 0;
    }

    public final int logError(Throwable t, String message, @Nullable Object... params) {
        return Log.isLoggable(TAG, Log.ERROR) ? Log.e(TAG, formatMessage(tag, message, params), t) : 0;
    }

    public final int logInfo(String message, @Nullable Object... params) {
        return Log.isLoggable(TAG, Log.INFO) ? Log.i(TAG, formatMessage(tag, message, params)) : 0;
    }

    public final int logUnsigned(String unused, @Nullable Object... params) {
        return Log.isLoggable(TAG, Log.WARN) ? Log.w(TAG, formatMessage(tag, "Phonesky package is not signed -- possibly self-built package. Could not verify.", params)) : 0;
    }
}
