/*
 * Keeps one delayed run of a DelayedPostTask pending on a Handler. The posting is keyed by the
 * token from the shared config, so schedule and cancel address the same posting.
 */
package com.yandex.metrica.impl.core;

import android.os.Handler;
import android.os.SystemClock;

public class DelayedTaskScheduler {

    private final Handler handler;
    private final DelayedPostTask callback;
    private final ConfigHolder config;

    public DelayedTaskScheduler(final Handler handler,
                                final ConfigHolder config) {
        this.handler = handler;
        this.config = config;
        this.callback = new DelayedPostTask(handler, config);
    }

    public void cancel() {
        handler.removeCallbacks(callback, config.component.getConfig().getToken());
    }

    public void schedule() {
        postTimed(handler, config, callback);
    }

    /**
     * Removing first means repeated calls reschedule instead of stacking copies. The delay is 500
     * ms per dispatch-period unit, and a null period counts as 10. For example, a null period
     * gives 500 * 10 = 5000 ms after the current uptime.
     */
    public static void postTimed(final Handler handler, final ConfigHolder config, final Runnable runnable) {
        handler.removeCallbacks(runnable, config.component.getConfig().getToken());
        Integer period = config.component.getConfig().getDispatchPeriod();
        handler.postAtTime(
                runnable,
                config.component.getConfig().getToken(),
                SystemClock.uptimeMillis() +
                        500 * (period == null ? 10 : period));
    }
}
