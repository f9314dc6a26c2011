// Stand-in for AppMetrica's ExecutorTaskScheduler: runs delayed tasks on one scheduled worker
// thread and can withdraw a task that has not run yet.
package com.yandex.metrica.impl.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ExecutorTaskScheduler implements TaskScheduler {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Map<Runnable, ScheduledFuture<?>> pending = new ConcurrentHashMap<>();

    public void postDelayed(Runnable runnable, long delayMillis) {
        pending.put(runnable, executor.schedule(() -> {
            pending.remove(runnable);
            runnable.run();
        }, delayMillis, TimeUnit.MILLISECONDS));
    }

    public void removeCallbacks(Runnable runnable) {
        ScheduledFuture<?> future = pending.remove(runnable);
        if (future != null) {
            future.cancel(false);
        }
    }
}
