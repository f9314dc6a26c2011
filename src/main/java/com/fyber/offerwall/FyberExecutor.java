/*
 * Fixed-size thread pool whose threads drop themselves to background priority before running their
 * work. Core and maximum sizes are equal and the LinkedBlockingQueue is unbounded, so the pool
 * never grows past CORE_POOL_SIZE threads and extra tasks wait in the queue instead of being
 * rejected. Every thread gets the same name.
 */
package com.fyber.offerwall;

import android.os.Process;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FyberExecutor extends ThreadPoolExecutor {

    public final static class FyberThreadFactory implements ThreadFactory {

        @Override
        public final Thread newThread(@NonNull final Runnable r) {
            return new PriorityThread(r);
        }

    }

    public static final class PriorityThread extends Thread {
        public PriorityThread(Runnable r) {
            super(r);
            setName("FyberExecutorThread");
        }

        @Override
        public final void run() {
            // Set inside run so the priority applies to the new thread itself rather than to the
            // thread that created it.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }

    /**
     * For example, 4 processors give 4 * 2 + 1 = 9 threads.
     */
    public final static int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;

    public FyberExecutor() {
        super(CORE_POOL_SIZE, CORE_POOL_SIZE, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new FyberThreadFactory());
    }

}
