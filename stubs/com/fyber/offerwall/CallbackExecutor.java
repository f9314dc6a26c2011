/* Stand-in for the FairBid SDK's callback executor: the executor service that runs the app's
 * listener callbacks on the main thread, each task posted to the main looper. */
package com.fyber.offerwall;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.Collections;

public class CallbackExecutor extends AbstractExecutorService {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean shutdown;

    @Override
    public void execute(Runnable command) {
        if (shutdown) {
            throw new RejectedExecutionException("CallbackExecutor is shut down");
        }
        handler.post(command);
    }

    @Override
    public void shutdown() {
        shutdown = true;
    }

    /** Tasks already posted to the main looper still run; none is handed back. */
    @Override
    public List<Runnable> shutdownNow() {
        shutdown = true;
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        return shutdown;
    }

    @Override
    public boolean isTerminated() {
        return shutdown;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        return shutdown;
    }
}
