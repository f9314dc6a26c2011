/* Stand-in for Metrica's billing product type (in-app product, subscription or unknown). */
package com.yandex.metrica.billing_interface;

public enum ProductType {
    INAPP,
    SUBS,
    UNKNOWN
}
