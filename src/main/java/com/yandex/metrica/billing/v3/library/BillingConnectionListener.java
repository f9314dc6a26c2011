/*
 * Starts the purchase-history step once the billing client finishes connecting. The setup result
 * arrives on the UI thread and is handed to the work executor. On success, one
 * PurchaseHistoryListener is created for in-app products and one for subscriptions. Each is
 * registered with the shared BillingTracker, and its query is then issued from the UI executor.
 * Each listener's later unregister is what lets the tracker end the connection.
 */
package com.yandex.metrica.billing.v3.library;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.yandex.metrica.billing_interface.OooOO0;
import com.yandex.metrica.billing_interface.OooOO0O;
import com.yandex.metrica.impl.core.p;
import com.yandex.metrica.impl.core.q;

import java.util.Arrays;
import java.util.concurrent.Executor;

public class BillingConnectionListener implements BillingClientStateListener {
    @NonNull
    public final p config;
    @NonNull
    public final Executor workExecutor;
    @NonNull
    public final Executor uiExecutor;
    @NonNull
    public final BillingClient billingClient;
    @NonNull
    public final q utilsProvider;
    @NonNull
    public final BillingTracker billingTracker;

    @VisibleForTesting
    public BillingConnectionListener(@NonNull final p config,
                                     @NonNull final Executor workExecutor,
                                     @NonNull final Executor uiExecutor,
                                     @NonNull final BillingClient billingClient,
                                     @NonNull final q utilsProvider,
                                     @NonNull final BillingTracker billingTracker) {
        this.config = config;
        this.workExecutor = workExecutor;
        this.uiExecutor = uiExecutor;
        this.billingClient = billingClient;
        this.utilsProvider = utilsProvider;
        this.billingTracker = billingTracker;
    }

    @Override
    @UiThread
    public void onBillingServiceDisconnected() {
    }

    @Override
    @UiThread
    public void onBillingSetupFinished(@NonNull final BillingResult billingResult) {
        // Hands the result to the work executor so that queryPurchaseHistory, and the tracker
        // register calls it makes, run off the UI thread, as its @WorkerThread annotation expects.
        workExecutor.execute(new OooOO0() {
            @Override
            public void OooO00o() throws Throwable {
                queryPurchaseHistory(billingResult);
            }
        });
    }

    @WorkerThread
    public final void queryPurchaseHistory(@NonNull final BillingResult billingResult) throws Throwable {
        // Any response code other than OK registers nothing and issues no history query.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (final String skuType : Arrays.asList(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS)) {
                final PurchaseHistoryListener purchaseHistoryListener = new PurchaseHistoryListener(
                        config, workExecutor, uiExecutor, billingClient, utilsProvider, skuType, billingTracker,
                        new OooOO0O()
                );
                // Registered before the UI task is queued, so the tracker already counts this
                // listener by the time its query or its not-ready fallback can unregister it;
                // otherwise an earlier listener finishing first could empty the set and end the
                // connection too soon.
                billingTracker.register(purchaseHistoryListener);
                uiExecutor.execute(new OooOO0() {

                    @Override
                    public void OooO00o() throws Throwable {
                        // The client may have disconnected between setup and this task; then no
                        // query is sent and the listener is unregistered on the work executor,
                        // where register also runs, so the tracker can still reach zero and end
                        // the connection.
                        if (billingClient.isReady()) {
                            billingClient.queryPurchaseHistoryAsync(skuType, purchaseHistoryListener);
                        } else {
                            workExecutor.execute(new OooOO0() {
                                @Override
                                public void OooO00o() {
                                    billingTracker.unregister(purchaseHistoryListener);
                                }
                            });
                        }
                    }
                });
            }
        }
    }
}
