/* Stand-in for the FairBid SDK's future helpers: timeouts, first-of and listener plumbing over
 * SettableFuture. */
package com.fyber.fairbid.common.concurrency;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FutureUtils {
    private FutureUtils() {
    }

    /** A future with the source's outcome, or a TimeoutException once the delay passes first. */
    public static <V> SettableFuture<V> withTimeout(SettableFuture<V> source, ScheduledExecutorService executor, long delay, TimeUnit unit) {
        SettableFuture<V> result = SettableFuture.create();
        ScheduledFuture<?> timer = executor.schedule(() -> {
            result.setException(new TimeoutException("Timed out after " + unit.toMillis(delay) + " ms"));
        }, Math.max(0, delay), unit);
        source.addListener((SettableFuture.Listener<V>) (value, error) -> {
            timer.cancel(false);
            if (error != null) {
                result.setException(error);
            } else {
                result.set(value);
            }
        }, Runnable::run);
        return result;
    }

    /** A future completed once every source has completed (with a value or an exception). */
    public static SettableFuture<Void> allOf(List<? extends SettableFuture<?>> sources, Executor executor) {
        SettableFuture<Void> result = SettableFuture.create();
        if (sources.isEmpty()) {
            result.set(null);
            return result;
        }
        java.util.concurrent.atomic.AtomicInteger remaining = new java.util.concurrent.atomic.AtomicInteger(sources.size());
        for (SettableFuture<?> source : sources) {
            source.addListener(() -> {
                if (remaining.decrementAndGet() == 0) {
                    result.set(null);
                }
            }, executor);
        }
        return result;
    }

    /** The future's value when it has completed with one, else the default; never blocks. */
    public static <V> V getOrDefault(SettableFuture<V> future, V defaultValue) {
        if (!future.isDone()) {
            return defaultValue;
        }
        try {
            V value = future.get();
            return value != null ? value : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean isTimeout(Throwable throwable) {
        return throwable instanceof TimeoutException
                || (throwable != null && throwable.getCause() instanceof TimeoutException);
    }

    /** A future with the outcome of whichever source completes first. */
    public static <V> SettableFuture<V> firstOf(List<? extends SettableFuture<? extends V>> sources, Executor executor) {
        SettableFuture<V> result = SettableFuture.create();
        for (SettableFuture<? extends V> source : sources) {
            forward(source, result, executor);
        }
        return result;
    }

    /** Completes the target with the source's outcome, on the executor. */
    public static <V> void chain(SettableFuture<? extends V> source, SettableFuture<V> target, Executor executor) {
        forward(source, target, executor);
    }

    private static <V> void forward(SettableFuture<? extends V> source, SettableFuture<V> target, Executor executor) {
        source.addListener(() -> {
            try {
                target.set(source.get());
            } catch (Exception e) {
                target.setException(e.getCause() != null ? e.getCause() : e);
            }
        }, executor);
    }

    /** A listener of one future that hears its result, or the exception it failed with. */
    public abstract static class FutureListener<V> implements SettableFuture.Listener<V> {
        public final SettableFuture<V> future;

        public FutureListener(SettableFuture<V> future) {
            this.future = future;
        }

        @Override
        public final void onComplete(V result, Throwable error) {
            onComplete(result, error == null || error instanceof Exception ? (Exception) error : new Exception(error));
        }

        public abstract void onComplete(V result, Exception error);
    }
}
