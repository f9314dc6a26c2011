/* Stand-in for Metrica's (Play Billing v4) BillingInfoSender. */
package com.yandex.metrica.impl.core;

public interface BillingInfoSender {
}
