// Stand-in for the Yandex Mobile Ads SDK's obfuscated ExoPlayer RunnableFutureTask: runs c() once
// as a future; cancelling calls b() to stop the work; a() waits until a started run ends.
package com.yandex.mobile.ads.impl;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class q51<R, E extends Exception> implements RunnableFuture<R> {
    private final FutureTask<R> task = new FutureTask<>(() -> {
        c();
        return null;
    });

    public abstract void b();

    public abstract void c() throws Exception;

    @Override
    public void run() {
        task.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!task.isDone()) {
            b();
        }
        return task.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return task.isCancelled();
    }

    @Override
    public boolean isDone() {
        return task.isDone();
    }

    @Override
    public R get() throws InterruptedException, ExecutionException {
        return task.get();
    }

    @Override
    public R get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return task.get(timeout, unit);
    }

    public void a() {
        try {
            task.get();
        } catch (Exception ignored) {
            // the outcome was already handed to whoever asked for it
        }
    }
}
