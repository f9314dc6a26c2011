/* Stand-in for Metrica's billing storage: purchase-history info by product id, and the first in-app pass flag. */
package com.yandex.metrica.impl.core;

import com.yandex.metrica.billing_interface.OooO00o;

import java.util.Map;

public interface s {
    OooO00o a(String sku);

    void a(Map<String, OooO00o> history);

    boolean a();

    void b();
}
