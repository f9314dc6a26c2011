/*
 * Keeps one shared background HandlerThread and a Handler on its looper, built lazily under a lock
 * on the class. The static block starts a thread without a Handler, so the first getHandler call
 * creates one. A thread that is no longer alive is replaced along with its Handler.
 */
package app.ad.log;

import android.os.Handler;
import android.os.HandlerThread;

public class AdLogHandler {
    public static volatile HandlerThread thread;
    public static volatile Handler handler;
    public static int timeoutMs = 3000;

    static {
        thread = new HandlerThread("csj_ad_log", 10);
        thread.start();
    }

    // 线程已退出时重建线程和Handler
    public static Handler getHandler() {

        if (thread == null || !thread.isAlive()) {
            synchronized (AdLogHandler.class) {
                if (thread == null || !thread.isAlive()) {
                    thread = new HandlerThread("csj_init_handle", -1);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        } else if (handler == null) {
            synchronized (AdLogHandler.class) {
                if (handler == null) {
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return handler;
    }

    public static int getTimeoutMs() {
        // A timeout of zero or below falls back to 3000. The field is public, so callers can set
        // such a value.
        if (timeoutMs <= 0) {
            timeoutMs = 3000;
        }
        return timeoutMs;
    }
}
