/*
 * Turns a SKU-details response into the list of SKU info objects handed to utilsProvider.d(), then
 * runs the history-saving callback. The response moves to the work executor. There, current
 * purchases of the same type are fetched synchronously and matched by SKU. Each details entry that
 * has a history record becomes one OooO0o, and the list goes to d() cast to v3. The listener
 * unregisters from BillingTracker afterwards, which can end the connection.
 */
package com.yandex.metrica.billing.v3.library;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.yandex.metrica.billing_interface.OooO00o;
import com.yandex.metrica.billing_interface.OooO0OO;
import com.yandex.metrica.billing_interface.OooO0o;
import com.yandex.metrica.billing_interface.OooOO0;
import com.yandex.metrica.impl.core.i;
import com.yandex.metrica.impl.core.q;
import com.yandex.metrica.impl.core.v3;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class SkuDetailsListener implements SkuDetailsResponseListener {
    @NonNull
    public final String skuType;
    @NonNull
    public final Executor workExecutor;
    @NonNull
    public final BillingClient billingClient;
    @NonNull
    public final q utilsProvider;
    @NonNull
    public final Callable<Void> callback;
    @NonNull
    public final Map<String, OooO00o> historyMap;
    @NonNull
    public final BillingTracker billingTracker;

    public SkuDetailsListener(@NonNull final String skuType,
                              @NonNull final Executor workExecutor,
                              @NonNull final BillingClient billingClient,
                              @NonNull final q utilsProvider,
                              @NonNull final Callable<Void> callback,
                              @NonNull final Map<String, OooO00o> historyMap,
                              @NonNull final BillingTracker billingTracker) {
        this.skuType = skuType;
        this.workExecutor = workExecutor;
        this.billingClient = billingClient;
        this.utilsProvider = utilsProvider;
        this.callback = callback;
        this.historyMap = historyMap;
        this.billingTracker = billingTracker;
    }

    @Override
    @UiThread
    public void onSkuDetailsResponse(
            @NonNull final BillingResult billingResult,
            @Nullable final List<SkuDetails> skuDetailsList) {
        // handleSkuDetails must run before unregister because it still calls
        // billingClient.queryPurchases; unregistering first could empty the set and post
        // endConnection while that call is pending.
        workExecutor.execute(new OooOO0() {
            @Override
            public void OooO00o() throws Throwable {
                handleSkuDetails(billingResult, skuDetailsList);
                billingTracker.unregister(SkuDetailsListener.this);
            }
        });

    }

    @WorkerThread
    public final void handleSkuDetails(
            @NonNull final BillingResult billingResult,
            @Nullable final List<SkuDetails> skuDetailsList) throws Throwable {
        // A non-OK code, or a null or empty list, skips both the data handoff and the callback, so
        // the matching history batch is not saved.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            // Fetched once per response rather than once per SKU; SKUs with no current purchase
            // look up as null.
            final Map<String, Purchase> purchases = queryPurchasesMap();
            final ArrayList<OooO0o> skuInfos =
                    new ArrayList<>();
            for (final SkuDetails skuDetails : skuDetailsList) {
                final OooO00o historyInfo = historyMap.get(skuDetails.getSku());
                final Purchase purchase = purchases.get(skuDetails.getSku());
                OooO0o skuInfo = null;
                // Details for a SKU absent from historyMap produce no entry, so the list can be
                // shorter than skuDetailsList; buildBillingSkuInfo never returns null, so the next
                // check only guards this case.
                if (historyInfo != null) {
                    skuInfo = buildBillingSkuInfo(skuDetails, historyInfo, purchase);
                }
                if (skuInfo != null) {
                    skuInfos.add(skuInfo);
                }
            }
            ((v3) utilsProvider.d()).a(skuInfos);
            // The callback runs after the handoff even when skuInfos ended up empty.
            callback.call();
        }
    }

    @NonNull
    public final Map<String, Purchase> queryPurchasesMap() {
        final Map<String, Purchase> map = new HashMap<>();

        // queryPurchases returns its result directly, so this call blocks the work thread until it
        // completes.
        final Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(skuType);
        final List<Purchase> purchases = purchasesResult.getPurchasesList();
        // A non-OK code or a null list yields an empty map; when several purchases share a SKU,
        // the last one in the list is kept.
        if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (final Purchase purchase : purchases) {
                map.put(purchase.getSku(), purchase);
            }
        }
        return map;
    }

    @NonNull
    public final OooO0o buildBillingSkuInfo(
            @NonNull final SkuDetails skuDetails,
            @NonNull final OooO00o historyInfo,
            @Nullable final Purchase purchase) {
        // Without a current purchase, the signature is empty, auto-renewing is false and the JSON
        // is "{}". Type, price and currency come from the details, while historyInfo supplies its
        // OooO0OO and OooO0Oo fields.
        return new OooO0o(
                i.c(skuDetails.getType()),
                skuDetails.getSku(),
                1,
                skuDetails.getPriceAmountMicros(),
                skuDetails.getPriceCurrencyCode(),
                getIntroPriceAmountMicros(skuDetails),
                getBillingPeriod(skuDetails),
                getIntroPriceCycles(skuDetails),
                OooO0OO.OooO00o(skuDetails.getSubscriptionPeriod()),
                purchase != null ? purchase.getSignature() : "",
                historyInfo.OooO0OO,
                historyInfo.OooO0Oo,
                purchase != null && purchase.isAutoRenewing(),
                purchase != null ? purchase.getOriginalJson() : "{}"
        );
    }

    /**
     * A free trial takes precedence over an introductory price. With a trial period of P7D, the
     * period is converted from P7D; with no trial, it is converted from the introductory price
     * period.
     */
    public final OooO0OO getBillingPeriod(@NonNull final SkuDetails skuDetails) {
        return skuDetails.getFreeTrialPeriod().isEmpty()
                ? OooO0OO.OooO00o(skuDetails.getIntroductoryPricePeriod())
                : OooO0OO.OooO00o(skuDetails.getFreeTrialPeriod());
    }

    public final long getIntroPriceAmountMicros(@NonNull final SkuDetails skuDetails) {
        // Returns 0 whenever a free trial is present, because the trial replaces the introductory
        // price.
        return skuDetails.getFreeTrialPeriod().isEmpty()
                ? skuDetails.getIntroductoryPriceAmountMicros()
                : 0L;
    }

    public final int getIntroPriceCycles(@NonNull final SkuDetails skuDetails) {
        // A free trial counts as one cycle; otherwise the introductory cycle count is read,
        // falling back to reflection if the direct read fails.
        return skuDetails.getFreeTrialPeriod().isEmpty()
                ? getSingleIntroductoryPriceCycles(skuDetails)
                : 1;
    }

    private int getSingleIntroductoryPriceCycles(@NonNull final SkuDetails skuDetails) {
        // The typed call is tried first; any Throwable from it sends the read to reflection.
        try {
            return skuDetails.getIntroductoryPriceCycles();
        } catch (Throwable e) {
            return getSingleIntroductoryPriceCyclesByReflection(skuDetails);
        }
    }

    // Fallback that reads the cycle count as a string through reflection
    private int getSingleIntroductoryPriceCyclesByReflection(@NonNull final SkuDetails skuDetails) {
        try {
            // The method is looked up by name and a String result is expected, so "2" yields 2. An
            // Integer result fails the cast, and a null string, a non-numeric string or a missing
            // method all end in 0.
            final Method method = skuDetails.getClass().getMethod("getIntroductoryPriceCycles");
            final String priceCycles = (String) method.invoke(skuDetails);
            if (priceCycles != null) {
                return Integer.parseInt(priceCycles);
            }
        } catch (Throwable e) {
            // ignore
        }
        return 0;
    }
}
