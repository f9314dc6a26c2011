/*
 * Bridges the asynchronous service callbacks to a blocking read: onServiceConnected pushes the
 * binder into a queue, and takeBinder waits on that queue with a timeout. Disconnection empties
 * the queue so a stale binder is not handed out later.
 */
package com.quarilin.ads.core.identifiers.ad.gms.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Service connection that stores connected Binders in a queue
 */
public final class BinderQueueConnection implements ServiceConnection {

    @NonNull
    public final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();

    // Waits up to five seconds for a connected binder
    @Nullable
    public final IBinder takeBinder() throws InterruptedException {
        // poll returns null if no binder arrived within five seconds, which the resolver treats as
        // no result.
        return binders.poll(5L, TimeUnit.SECONDS);
    }

    @Override
    public final void onServiceConnected(
            @NonNull final ComponentName componentName,
            @NonNull final IBinder binder
    ) {
        try {
            // The queue is unbounded, so put does not block here.
            binders.put(binder);
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public final void onServiceDisconnected(@NonNull final ComponentName componentName) {
        try {
            binders.clear();
        } catch (UnsupportedOperationException ignored) {
        }
    }
}
