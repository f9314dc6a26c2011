/*
 * Writes tagged log lines naming the calling class and, when no message is given, the calling
 * method; nothing is written unless AdSdk.isAutoLoadEnabled() returns true. Each public entry
 * point calls log directly, because log locates its caller by a fixed stack depth.
 */
package com.milavia.ad.sdk.internal.api.utils;

import android.util.Log;

import com.milavia.ad.sdk.AdSdk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Logger {

    public static final String logTag = com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "");
    /**
     * Any matches of this pattern are removed from the caller's class name before it is cut to its
     * simple name.
     */
    public static final Pattern classNamePattern = Pattern.compile(com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""));

    public static void logCaller() {
        // A null message makes log print the caller's method name instead.
        log(null, Log.DEBUG, null);
    }

    public static void logDebug(String format, Object... args) {
        log(null, Log.DEBUG, format, args);
    }

    public static void logError(String format, Object... args) {
        log(null, Log.ERROR, format, args);
    }

    public static void logException(Throwable t) {
        // An empty message with no arguments leaves only the class prefix and the stack trace.
        log(t, Log.ERROR, "");
    }

    public static void log(Throwable throwable, int priority, String msg, Object... args) {
        if (AdSdk.isAutoLoadEnabled()) {
            try {
                StackTraceElement[] elements = new Throwable().getStackTrace();
                // Element 0 is log, element 1 its direct caller (normally a wrapper here), and
                // element 2 that caller's caller. A direct call to log therefore reports the frame
                // one level above.
                StackTraceElement caller = elements[2];

                String message;
                if (msg == null) {
                    message = caller.getMethodName();
                } else {
                    if (args == null || args.length == 0) {
                        message = msg;
                    } else {
                        // Extra args are ignored by String.format, and bad specifiers throw into
                        // the catch below.
                        message = String.format(msg, args);
                    }
                }

                String className = elements[2].getClassName();
                Matcher m = classNamePattern.matcher(className);
                if (m.find()) {
                    className = m.replaceAll("");
                }

                int lastDotIndex = className.lastIndexOf('.');
                // Keeps the simple name: "a.b.Outer" becomes "Outer"; with no dot, lastIndexOf
                // gives -1 and the whole name stays.
                className = className.substring(lastDotIndex + 1);

                String fullMsg = String.format(com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), className, message, throwable != null ? '\n' + Log.getStackTraceString(throwable) : "");
                Log.println(priority, logTag, fullMsg);
            } catch (Exception e) {
                logException(e);
            }
        }
    }
}
