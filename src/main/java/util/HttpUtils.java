/*
 * Helpers of the upload request bodies: JSON text, progress percentage, main-thread posting and
 * quiet closing.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;

public final class HttpUtils {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * JSONObject escapes every '/' as "\/": the body is sent with plain slashes.
     */
    public static String prepareJson(String json) {
        return json == null ? "" : json.replace("\\/", "/");
    }

    /**
     * Percentage of the total done, 0 to 100; 0 while the total is unknown.
     */
    public static int getProgress(long total, long done) {
        if (total <= 0) {
            return 0;
        }
        return (int) Math.min(100, Math.max(0, done * 100 / total));
    }

    public static void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void closeStream(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
