/* Stand-in for Metrica's billing helpers: maps a Play Billing product type to ProductType. */
package com.yandex.metrica.impl.core;

import com.yandex.metrica.billing_interface.ProductType;

public final class i {
    private i() {
    }

    public static ProductType c(String skuType) {
        if ("inapp".equals(skuType)) {
            return ProductType.INAPP;
        }
        if ("subs".equals(skuType)) {
            return ProductType.SUBS;
        }
        return ProductType.UNKNOWN;
    }
}
