/*
 * Turns asynchronous service binding into a blocking wait. bindTo starts the bind, the connection
 * callbacks set or clear the binder under the shared lock and wake waiters, and waitForBinder
 * blocks for a callback. Call bindTo before waitForBinder, and unbindFrom when done.
 */
package com.yandex.metrica.identifiers.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdServiceConnection implements ServiceConnection {

    public final Object lock = new Object();

    @Nullable
    public IBinder binder;
    @NonNull
    public final Intent intent;

    public AdServiceConnection(@NonNull Intent intent, @NonNull String tag) {
        this.intent = intent;
        String.format("[AdServiceConnection-%s]", tag);
    }

    @NonNull
    public Intent getIntent() {
        return intent;
    }

    /**
     * Returns at once if a binder is already held; otherwise it waits once on the lock. The result
     * is null on timeout, on interrupt, or when the waking callback cleared the binder or never
     * set it. A timeout of 0 waits without limit.
     */
    public IBinder waitForBinder(long timeout) {
        if (binder == null) {
            synchronized(lock) {
                if (binder == null) {
                    try {
                        lock.wait(timeout);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
        return binder;
    }

    public boolean bindTo(@NonNull Context context) {
        return context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    public void unbindFrom(@NonNull Context context) {
        // Clears the binder and wakes waiters before unbinding, so a blocked waitForBinder returns
        // null instead of waiting out its timeout.
        synchronized (lock) {
            binder = null;
            lock.notifyAll();
        }
        context.unbindService(this);
    }

    @Override
    public void onBindingDied(ComponentName name) {
        synchronized(lock) {
            binder = null;
            lock.notifyAll();
        }
    }

    @Override
    public void onNullBinding(ComponentName name) {
        // Wakes waiters without touching the binder, so they return whatever it already holds.
        synchronized(lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized(lock) {
            binder = service;
            lock.notifyAll();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized(lock) {
            binder = null;
            lock.notifyAll();
        }
    }
}
