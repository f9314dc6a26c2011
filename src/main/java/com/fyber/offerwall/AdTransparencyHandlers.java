/*
 * Provides a main-thread handler and creates handlers on new background threads.
 */
package com.fyber.offerwall;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class AdTransparencyHandlers {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler newBackgroundHandler() {
        // Each call starts its own thread, so every returned handler has a separate looper.
        HandlerThread handlerThread = new HandlerThread("adTransparencyHandlerThread");
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }
}
