/* Stand-in for the FairBid SDK's worker pool: one shared background executor for work that must
 * leave the caller's thread. */
package com.fyber.offerwall;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkerPool {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private WorkerPool() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
