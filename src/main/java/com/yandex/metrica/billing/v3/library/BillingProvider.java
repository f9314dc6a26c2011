/*
 * Starts one billing pass from the latest configuration and serves the executors and other objects
 * that listeners reach through q. a(p) stores the configuration. b() reads it once and, when it is
 * set, builds a fresh BillingClient on the UI executor. It connects that client with a
 * BillingConnectionListener, which receives this object as its q and a new BillingTracker for that
 * client.
 */
package com.yandex.metrica.billing.v3.library;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.android.billingclient.api.BillingClient;
import com.yandex.metrica.billing_interface.OooOO0;
import com.yandex.metrica.impl.core.p;
import com.yandex.metrica.impl.core.q;
import com.yandex.metrica.impl.core.r;
import com.yandex.metrica.impl.core.s;
import com.yandex.metrica.impl.core.t;
import com.yandex.metrica.impl.core.v;

import java.util.concurrent.Executor;

public class BillingProvider implements r, q {
    @NonNull
    public final Context context;
    @NonNull
    public final Executor workExecutor;
    @NonNull
    public final Executor uiExecutor;
    @NonNull
    public final s storage;
    @NonNull
    public final v updatePolicy;
    @NonNull
    public final t dataProvider;
    /**
     * Null until a(p) is called with a value; while it is null, b() does nothing.
     */
    @Nullable
    public p currentConfig;

    public BillingProvider(@NonNull final Context context,
                           @NonNull final Executor workExecutor,
                           @NonNull final Executor uiExecutor,
                           @NonNull final s storage,
                           @NonNull final v updatePolicy,
                           @NonNull final t dataProvider) {
        this.context = context;
        this.workExecutor = workExecutor;
        this.uiExecutor = uiExecutor;
        this.storage = storage;
        this.updatePolicy = updatePolicy;
        this.dataProvider = dataProvider;
    }

    @Override
    public synchronized void a(@Nullable final p config) {
        this.currentConfig = config;
    }
    @Override
    @WorkerThread
    public void b() throws Throwable {
        // Copied to a local so the UI task uses the configuration seen at this moment, even if
        // a(p) replaces it before the task runs.
        final p config = currentConfig;
        if (config != null) {
            uiExecutor.execute(new OooOO0() {
                @Override
                public void OooO00o() {
                    // Each b() call builds a separate client and tracker, so two calls run two
                    // independent passes with their own connections.
                    final BillingClient billingClient = BillingClient.newBuilder(context)
                            .setListener(new PurchasesUpdateListener())
                            .enablePendingPurchases()
                            .build();
                    billingClient.startConnection(new BillingConnectionListener(
                            config,
                            workExecutor,
                            uiExecutor,
                            billingClient,
                            BillingProvider.this,
                            new BillingTracker(billingClient)
                    ));
                }
            });
        }
    }

    @NonNull
    @Override
    public Executor a() {
        return workExecutor;
    }

    @NonNull
    @Override
    public Executor c() {
        return uiExecutor;
    }

    @NonNull
    @Override
    public v f() {
        return updatePolicy;
    }

    @NonNull
    @Override
    public s e() {
        return storage;
    }

    /**
     * SkuDetailsListener casts this result to v3, so the t passed to the constructor must also be
     * a v3.
     */
    @NonNull
    @Override
    public t d() {
        return dataProvider;
    }
}
