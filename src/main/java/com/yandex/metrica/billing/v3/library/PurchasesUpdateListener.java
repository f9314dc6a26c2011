/*
 * Receives purchase updates for the BillingClient that BillingProvider builds. The callback does
 * nothing, so purchases reach storage only through the history and SKU-details queries.
 */
package com.yandex.metrica.billing.v3.library;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class PurchasesUpdateListener implements PurchasesUpdatedListener {

    @Override
    @UiThread
    public void onPurchasesUpdated(@NonNull final BillingResult billingResult,
                                   @Nullable final List<Purchase> list) {

    }
}
