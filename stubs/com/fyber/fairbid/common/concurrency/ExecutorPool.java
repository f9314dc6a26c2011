/* Stand-in for the FairBid SDK's shared scheduled executor: one pool of daemon threads that runs
 * the SDK's timeouts and future listeners. */
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorPool {
    private static volatile ScheduledThreadPoolExecutor instance;

    private ExecutorPool() {
    }

    public static ScheduledThreadPoolExecutor getInstance() {
        if (instance == null) {
            synchronized (ExecutorPool.class) {
                if (instance == null) {
                    AtomicInteger count = new AtomicInteger();
                    instance = new ScheduledThreadPoolExecutor(4, runnable -> {
                        Thread thread = new Thread(runnable, "FairBid-pool-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    });
                }
            }
        }
        return instance;
    }
}
