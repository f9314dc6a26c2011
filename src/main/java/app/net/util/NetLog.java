/*
 * Logs info and verbose messages at Android logcat priorities, behind a static switch. Nothing
 * prints unless enabled is set, and null messages are dropped. The level field is a threshold
 * compared against Log priority constants. With the default Log.INFO, info messages print and
 * verbose ones do not, because Log.VERBOSE is lower.
 */
package app.net.util;

import android.util.Log;

import com.bytedance.sdk.component.utils.m;

public class NetLog {

    public static int level = Log.INFO;
    public static boolean enabled = false;

    public static void verbose(String string) {
        verbose("NetLog", string);
    }


    public static void info(String tag, String string) {
        if(!enabled){
            return;
        }
        if (string == null) {
            return;
        }
        if (level <= Log.INFO) {
            Log.i(m.c(tag), string);
        }
    }

    public static void verbose(String tag, String string) {
        if(!enabled){
            return;
        }
        if (string == null) {
            return;
        }
        if (level <= Log.VERBOSE) {
            Log.v(m.c(tag), string);
        }
    }


    public static boolean isEnabled() {
        return enabled;
    }
}
