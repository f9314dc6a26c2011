/*
 * Runs work on the Android main thread through one shared Handler bound to the main Looper. Work
 * is either run at once or posted, depending on the calling thread.
 */
package com.ixtefen.app.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

public class UiThreadUtils {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    static {
        new HashMap<>();
        new ConcurrentHashMap<>();
        Runtime.getRuntime().availableProcessors();
        new Timer();
    }

    public static Handler getHandler() {
        return handler;
    }

    // 在主线程执行该任务：当前已在主线程则直接执行，否则post到主线程Handler
    public static void runOnUiThread(Runnable runnable) {
        // On a thread with no Looper, myLooper is null, so the task is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    // 添加到主线程Handler异步，延迟delayMillis后执行该任务
    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        // The task is always posted, even from the main thread. With a delay of 0 it still runs on
        // a later pass of the loop, not inline.
        handler.postDelayed(runnable, delayMillis);
    }
}
