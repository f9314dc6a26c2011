/* Stand-in for Metrica's (Play Billing v4) UpdatePolicy. */
package com.yandex.metrica.impl.core;

public interface UpdatePolicy {
}
