package logging;

import android.util.Log;

/** The app's debug log: plain, tagged and key/value lines, written to logcat under one tag. */
public final class Logger {

    public static final String TAG = "OutcastApp";

    public static boolean enabled = true;

    private Logger() {
    }

    public static void log(String message) {
        if (enabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void log(Object owner, String message) {
        logTagged(tagOf(owner), message);
    }

    public static void logMessage(String message) {
        log(message);
    }

    public static void logTagged(String tag, String message) {
        if (enabled) {
            Log.d(TAG, "[" + tag + "] " + message);
        }
    }

    public static void debug(String tag, String message) {
        logTagged(tag, message);
    }

    public static void logKeyValue(Object owner, String key, String value) {
        logTagged(tagOf(owner), key + " = " + value);
    }

    public static void logThrowable(Object owner, Throwable throwable) {
        if (enabled) {
            Log.e(TAG, "[" + tagOf(owner) + "]", throwable);
        }
    }

    public static void logStackTrace(Object owner, StackTraceElement[] elements) {
        if (!enabled || elements == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (StackTraceElement element : elements) {
            text.append("\n    at ").append(element);
        }
        logTagged(tagOf(owner), text.toString());
    }

    private static String tagOf(Object owner) {
        if (owner == null) {
            return "null";
        }
        return owner instanceof String ? (String) owner : owner.getClass().getSimpleName();
    }
}
