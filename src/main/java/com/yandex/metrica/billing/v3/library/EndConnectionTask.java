/*
 * An OooOO0 task, and so a Runnable, that calls endConnection on the BillingTracker's client;
 * BillingTracker.unregister posts it to its Handler when its listener set empties.
 */
package com.yandex.metrica.billing.v3.library;

import androidx.annotation.NonNull;

import com.yandex.metrica.billing_interface.OooOO0;

/**
 * Ends the billing connection once no listener is pending any more.
 */
public class EndConnectionTask extends OooOO0 {

    @NonNull
    public final BillingTracker billingHelper;

    public EndConnectionTask(@NonNull BillingTracker billingHelper) {
        this.billingHelper = billingHelper;
    }

    @Override
    public void OooO00o() {
        billingHelper.getBillingClient().endConnection();
    }
}
