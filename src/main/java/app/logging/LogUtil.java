/*
 * Thin wrappers over Android's Log that write debug, info, warn and error messages only when the
 * global LogConfig settings are present and flag debug mode. Each call rereads those settings, so
 * switching debug on or off takes effect on the very next message. Every tag is the device id
 * followed by "-log", with an optional flag appended directly. Any exception, including one from
 * the settings lookup, is caught and printed, so logging never passes a failure back to its
 * caller.
 */
package app.logging;

import android.util.Log;

import ads.event.core.AdLogDepend;
import ads.event.core.LogConfig;

public class LogUtil {


    public static void debug(String msg) {
        try {
            // Settings are fetched on every call rather than cached, and a null result simply
            // suppresses output.
            AdLogDepend appConfig = LogConfig.getInstance().getSettings();

            if (appConfig == null || !appConfig.isDebug()) {
                return;
            }
            String deviceId = appConfig.getDeviceId();
            // Without this, concatenation would yield the tag "null-log"; an absent id gives just
            // "-log".
            if (deviceId == null) {
                deviceId = "";
            }
            String logTag = deviceId + "-log";
            Log.d(logTag, msg);
        } catch (Exception e) {
            // Swallowing the exception keeps a logging problem from breaking the calling code; the
            // trace goes to standard error instead.
            e.printStackTrace();
        }
    }

    public static void debug(String flag, String msg) {
        try {
            AdLogDepend appConfig = LogConfig.getInstance().getSettings();
            if (appConfig == null || !appConfig.isDebug()) {
                return;
            }
            String deviceId = appConfig.getDeviceId();
            if (deviceId == null) {
                deviceId = "";
            }
            String logTag = deviceId + "-log";
            // The flag is joined with no separator, so device id "abc" and flag "Net" produce the
            // tag "abc-logNet".
            Log.d(logTag + flag, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void error(String msg) {
        try {
            AdLogDepend appConfig = LogConfig.getInstance().getSettings();
            // Error output uses the same debug gate as the other levels, so errors are silent
            // whenever debug is off.
            if (appConfig == null || !appConfig.isDebug()) {
                return;
            }
            String deviceId = appConfig.getDeviceId();
            if (deviceId == null) {
                deviceId = "";
            }
            String logTag = deviceId + "-log";
            Log.e(logTag, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void info(String flag, String msg) {
        try {
            AdLogDepend appConfig = LogConfig.getInstance().getSettings();
            if (appConfig == null || !appConfig.isDebug()) {
                return;
            }
            String deviceId = appConfig.getDeviceId();
            if (deviceId == null) {
                deviceId = "";
            }
            String logTag = deviceId + "-log";
            Log.i(logTag + flag, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void warn(String flag, String msg) {
        try {
            AdLogDepend appConfig = LogConfig.getInstance().getSettings();
            if (appConfig == null || !appConfig.isDebug()) {
                return;
            }
            String deviceId = appConfig.getDeviceId();
            if (deviceId == null) {
                deviceId = "";
            }
            String logTag = deviceId + "-log";
            Log.w(logTag + flag, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The single-argument form logs under the bare "deviceId-log" tag with no flag suffix.
     */
    public static void info(String msg) {
        try {
            AdLogDepend appConfig = LogConfig.getInstance().getSettings();
            if (appConfig == null || !appConfig.isDebug()) {
                return;
            }
            String deviceId = appConfig.getDeviceId();
            if (deviceId == null) {
                deviceId = "";
            }
            String logTag = deviceId + "-log";
            Log.i(logTag, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void warn(String msg) {
        try {
            AdLogDepend appConfig = LogConfig.getInstance().getSettings();
            if (appConfig == null || !appConfig.isDebug()) {
                return;
            }
            String deviceId = appConfig.getDeviceId();
            if (deviceId == null) {
                deviceId = "";
            }
            String logTag = deviceId + "-log";
            Log.w(logTag, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
