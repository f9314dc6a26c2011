/*
 * Tracks the listeners still waiting on one BillingClient and ends its connection when none
 * remain. Register and unregister share a plain HashSet and are annotated for the worker thread.
 * The closing EndConnectionTask is posted to a Handler, which by default runs on the main looper.
 */
package com.yandex.metrica.billing.v3.library;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.android.billingclient.api.BillingClient;

import java.util.HashSet;
import java.util.Set;

public class BillingTracker {
    @NonNull
    public final BillingClient billingClient;
    public final Set<Object> listeners;
    @NonNull
    public final Handler handler;

    public BillingTracker(@NonNull final BillingClient billingClient) {
        this(billingClient, new Handler(Looper.getMainLooper()));
    }

    public BillingTracker(@NonNull final BillingClient billingClient,
                          @NonNull final Handler handler) {
        this.billingClient = billingClient;
        this.listeners = new HashSet<>();
        this.handler = handler;
    }

    @NonNull
    public BillingClient getBillingClient() {
        return billingClient;
    }

    @WorkerThread
    public void register(@NonNull final Object listener) {
        listeners.add(listener);
    }

    @WorkerThread
    public void unregister(@NonNull final Object listener) {
        // Every unregister that leaves the set empty posts a task, even for an object never
        // registered or already removed, so one client can receive more than one endConnection
        // call.
        listeners.remove(listener);
        // Close the connection on the main thread once the last pending listener is done
        if (listeners.size() == 0) {
            handler.post(new EndConnectionTask(this));
        }
    }
}
