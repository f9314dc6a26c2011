/* Stand-in for Metrica's (Play Billing v4) BillingInfoManager. */
package com.yandex.metrica.impl.core;

public interface BillingInfoManager {
}
