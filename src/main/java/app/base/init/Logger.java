/*
 * Log of the video preloader: on while the SDK log is in debug mode.
 */
package app.base.init;

import android.util.Log;

import com.bytedance.sdk.component.utils.m;

public class Logger {
    public static volatile boolean enabled;

    public static void init() {
        enabled = m.c();
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d("VideoCache", message);
        }
    }
}
