/*
 * Wraps a task so that any Throwable it throws, errors included, is logged and handled here
 * instead of leaving run. With an application context, the crash goes to the crash reporter along
 * with the executor's shutdown as a callback; without one, the executor shuts down at once. The
 * SDK is then disabled in either case, and when Utils.isDebug is true the process exits five
 * seconds later from the main looper.
 */
package com.fyber.offerwall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.SdkStarter;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.adapter.AdapterPool;

import java.util.concurrent.ExecutorService;

/**
 * A task wrapper that reports a crash and shuts the executor down when the wrapped task throws.
 */
public final class ShutdownOnCrashRunnable implements Runnable {
    public final Runnable task;
    public final ExecutorService executor;

    public ShutdownOnCrashRunnable(Runnable task, ExecutorService executor) {
        this.task = task;
        this.executor = executor;
    }
    @Override
    public final void run() {
        try {
            task.run();
        } catch (final Throwable e) {
            Logger.error("FairBid has encountered an error and is shutting down in 5 seconds.", e);

            // Report the crash; the executor is shut down through the given callback.
            ServiceLocator adapterRegistry = ServiceLocator.INSTANCE;
            Context context = adapterRegistry.getContextReference().getApplicationContext();

            if (context != null) {
                // The adapter pool is included in the report only once SdkStarter says the SDK has
                // started; before that it is null.
                AdapterPool adapterPool = SdkStarter.isSdkStarted() ? adapterRegistry.getAdapterPool() : null;
                ServiceLocatorComponentsKt.getCrashReporter(adapterRegistry).onRetry(e, adapterPool, true, executor::shutdown);
            } else {
                // No application context available, shut down immediately
                executor.shutdown();
            }

            // disable the SDK
            adapterRegistry.getFairBidState().getValue().disableSDK();

            if (context != null && Utils.isDebug(context)) {
                // 5000 ms matches the five seconds announced in the log message above.
                new Handler(Looper.getMainLooper()).postDelayed(() -> System.exit(0), 5000L);
            }
        }
    }
}
