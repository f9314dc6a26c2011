/* Stand-in for Metrica's (Play Billing v4) cleanup task: ends the registry's billing connection. */
package com.yandex.metrica.billing.v4.library;

public class ListenerCleanupTask implements Runnable {
    private final BillingListenerRegistry registry;

    public ListenerCleanupTask(BillingListenerRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void run() {
        registry.getBillingClient().endConnection();
    }
}
