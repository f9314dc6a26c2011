/*
 * Stand-in for Metrica's (Play Billing v4) connection listener: the v4 history queries are not
 * part of this build, so once setup finishes the connection is closed on the UI executor.
 */
package com.yandex.metrica.billing.v4.library;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.yandex.metrica.impl.core.BillingComponents;
import com.yandex.metrica.impl.core.ScreenshotCapturer;

public class BillingConnectionListener implements BillingClientStateListener {
    private final ScreenshotCapturer config;
    private final BillingClient billingClient;
    private final BillingComponents components;

    public BillingConnectionListener(ScreenshotCapturer config, BillingClient billingClient, BillingComponents components) {
        this.config = config;
        this.billingClient = billingClient;
        this.components = components;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        components.getUiExecutor().execute(billingClient::endConnection);
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
