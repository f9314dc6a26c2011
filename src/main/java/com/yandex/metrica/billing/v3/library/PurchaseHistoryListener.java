/*
 * Handles one product type's purchase-history response and writes it to storage. The response
 * moves to the work executor and is turned into a map keyed by SKU, which utilsProvider.f().a(...)
 * filters into the SKUs to query. A non-empty result first goes through a SKU-details query, whose
 * SkuDetailsListener calls back into updateHistory; an empty result saves at once. This listener
 * unregisters from BillingTracker only after processing, so a details listener registered
 * meanwhile keeps the connection open.
 */
package com.yandex.metrica.billing.v3.library;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.yandex.metrica.billing_interface.OooO00o;
import com.yandex.metrica.billing_interface.OooOO0;
import com.yandex.metrica.billing_interface.OooOO0O;
import com.yandex.metrica.impl.core.i;
import com.yandex.metrica.impl.core.p;
import com.yandex.metrica.impl.core.q;
import com.yandex.metrica.impl.core.s;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class PurchaseHistoryListener implements PurchaseHistoryResponseListener {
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
    public final String skuType;
    @NonNull
    public final BillingTracker billingTracker;
    @NonNull
    public final OooOO0O billingInfoFactory;

    @VisibleForTesting
    public PurchaseHistoryListener(@NonNull final p config,
                                   @NonNull final Executor workExecutor,
                                   @NonNull final Executor uiExecutor,
                                   @NonNull final BillingClient billingClient,
                                   @NonNull final q utilsProvider,
                                   @NonNull final String skuType,
                                   @NonNull final BillingTracker billingTracker,
                                   @NonNull final OooOO0O billingInfoFactory) {
        this.config = config;
        this.workExecutor = workExecutor;
        this.uiExecutor = uiExecutor;
        this.billingClient = billingClient;
        this.utilsProvider = utilsProvider;
        this.skuType = skuType;
        this.billingTracker = billingTracker;
        this.billingInfoFactory = billingInfoFactory;
    }

    @Override
    @UiThread
    public void onPurchaseHistoryResponse(
            @NonNull final BillingResult billingResult,
            @Nullable final List<PurchaseHistoryRecord> history) {
        // processHistory runs before unregister, so any SkuDetailsListener it registers is already
        // in the tracker's set when this one leaves, and the set does not drop to zero early.
        workExecutor.execute(new OooOO0() {
            @Override
            public void OooO00o() throws Throwable {
                processHistory(billingResult, history);
                billingTracker.unregister(PurchaseHistoryListener.this);
            }
        });
    }

    @WorkerThread
    public final void processHistory(@NonNull final BillingResult billingResult,
                                     @Nullable final List<PurchaseHistoryRecord> history) throws Throwable {
        // A non-OK code or a null list stores nothing; the caller still unregisters this listener
        // afterwards.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && history != null) {
            Map<String, OooO00o> billingInfoMap = toPurchaseMap(history);
            // The returned map decides the path: only its entries are queried for details, and its
            // keys later mark which records get the current time in updateHistory.
            final Map<String, OooO00o> skusToQuery = utilsProvider.f().a(
                    config,
                    billingInfoMap,
                    utilsProvider.e());
            // With nothing to query, history is saved at once and the second map is empty, so
            // every record takes its stored time where storage has one.
            if (skusToQuery.isEmpty()) {
                updateHistory(billingInfoMap, skusToQuery);
            } else {
                // The callback runs later from SkuDetailsListener on the work executor, and only
                // when the details response is OK and non-empty; otherwise this batch is never
                // saved.
                querySkuDetails(skusToQuery, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        updateHistory(billingInfoMap, skusToQuery);
                        return null;
                    }
                });
            }
        }
    }

    @NonNull
    public final Map<String, OooO00o> toPurchaseMap(
            @NonNull final List<PurchaseHistoryRecord> history) {
        // Keys are SKUs, so when the history holds several records for one SKU the later one in
        // the list wins: records A (SKU x, time 1) then B (SKU x, time 2) leave only B.
        final Map<String, OooO00o> map = new HashMap<>();
        for (final PurchaseHistoryRecord record : history) {
            OooO00o info =
                    new OooO00o(
                            i.c(skuType),
                            record.getSku(),
                            record.getPurchaseToken(),
                            record.getPurchaseTime(),
                            0);
            map.put(record.getSku(), info);
        }
        return map;
    }

    @VisibleForTesting
    public void updateHistory(@NonNull final Map<String, OooO00o> newHistory,
                              @NonNull final Map<String, OooO00o> updatedHistory) {
        // The same s object, from utilsProvider.e(), that processHistory passed to f().a().
        final s storage = utilsProvider.e();
        long now = System.currentTimeMillis();
        for (final OooO00o purchaseInfo : newHistory.values()) {
            // Records whose SKU is in the queried map get the current time. With history {x, y}
            // and queried {x}, x gets now, while y takes the stored value if storage has one, else
            // keeps the value it was built with.
            if (updatedHistory.containsKey(purchaseInfo.OooO0O0)) {
                purchaseInfo.OooO0o0 = now;
            } else {
                // Keep the send time already stored for this product
                OooO00o storageRecord = storage.a(purchaseInfo.OooO0O0);
                if (storageRecord != null) {
                    purchaseInfo.OooO0o0 = storageRecord.OooO0o0;
                }
            }
        }
        // The whole map is written back only after the stamping loop, so every record is stored
        // with its final time.
        storage.a(newHistory);
        // storage.b() is reached only for in-app history, and only when storage.a() returns false;
        // subscription responses never call it.
        if (!storage.a() && BillingClient.SkuType.INAPP.equals(skuType)) {
            storage.b();
        }
    }

    public final void querySkuDetails(@NonNull final Map<String, OooO00o> historyMap,
                                      @NonNull final Callable<Void> callback) {
        // The request covers exactly the keys of the queried map, typed with this listener's
        // skuType.
        final SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                .setType(skuType)
                .setSkusList(new ArrayList<>(historyMap.keySet()))
                .build();

        final SkuDetailsListener skuDetailsListener = new SkuDetailsListener(
                skuType, workExecutor, billingClient, utilsProvider, callback, historyMap, billingTracker);

        // Registered on the work thread before the UI task is queued, in the same order
        // BillingConnectionListener uses, while this history listener is still registered, so the
        // set cannot empty before the query is sent.
        billingTracker.register(skuDetailsListener);

        uiExecutor.execute(new OooOO0() {
            @Override
            public void OooO00o() throws Throwable {
                // If the client is not ready, the details are never fetched, the callback never
                // runs, and the listener is only unregistered on the work executor.
                if (billingClient.isReady()) {
                    billingClient.querySkuDetailsAsync(skuDetailsParams, skuDetailsListener);
                } else {
                    workExecutor.execute(new OooOO0() {
                        @Override
                        public void OooO00o() {
                            billingTracker.unregister(skuDetailsListener);
                        }
                    });
                }
            }
        });
    }
}
