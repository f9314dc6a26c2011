/*
 * Receives Play Billing purchase updates for clients built by BillingProvider. The handler body is
 * empty, so every result and purchase list it is given is dropped.
 */
package com.yandex.metrica.billing.v4.library

import androidx.annotation.UiThread
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class PurchasesUpdatedListenerImpl : PurchasesUpdatedListener {
    @UiThread
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    }

}
