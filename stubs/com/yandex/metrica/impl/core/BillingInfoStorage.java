/* Stand-in for Metrica's (Play Billing v4) BillingInfoStorage. */
package com.yandex.metrica.impl.core;

public interface BillingInfoStorage {
}
