/* Stand-in for Play services' Logger: Android log lines under a tag, with an optional prefix. */
package com.google.android.gms.common.logging;

import android.util.Log;

import java.util.Locale;

public class Logger {
    private final String tag;
    private final String prefix;

    public Logger(String tag, String... categories) {
        this.tag = tag;
        StringBuilder sb = new StringBuilder();
        for (String category : categories) {
            sb.append(category);
        }
        this.prefix = sb.length() == 0 ? "" : "[" + sb + "] ";
    }

    private String format(String message, Object... args) {
        String text = args.length > 0 ? String.format(Locale.US, message, args) : message;
        return prefix + text;
    }

    public void v(String message, Object... args) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, format(message, args));
        }
    }

    public void i(String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public void e(String message, Throwable t) {
        Log.e(tag, format(message), t);
    }

    public void e(String message, Object... args) {
        Log.e(tag, format(message, args));
    }
}
