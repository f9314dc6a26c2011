// Stand-in for the Smaato SDK's Logger: formats the message and writes it to logcat by domain.
package com.smaato.sdk.core.log;

import android.util.Log;

public class Logger {
    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    public void debug(LogDomain domain, String message, Object... args) {
        Log.d(domain.name(), format(message, args));
    }

    public void info(LogDomain domain, String message, Object... args) {
        Log.i(domain.name(), format(message, args));
    }

    public void warning(LogDomain domain, String message, Object... args) {
        Log.w(domain.name(), format(message, args));
    }

    public void error(LogDomain domain, String message, Object... args) {
        Log.e(domain.name(), format(message, args));
    }
}
