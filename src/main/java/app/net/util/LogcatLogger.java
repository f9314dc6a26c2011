/*
 * Sends Logger error and debug messages to Android logcat at the matching priority, passing the
 * tag through m.c first.
 */
package app.net.util;

import android.util.Log;

import com.bytedance.sdk.component.utils.m;

public class LogcatLogger implements Logger.LogPrinter {
    @Override
    public void error(String tag, String msg) {
        Log.e(m.c(tag), msg);
    }

    @Override
    public void debug(String tag, String msg) {
        Log.d(m.c(tag), msg);
    }
}
