/* Stand-in for Metrica's billing info sender (Play Billing v3): sends the product infos of one pass. */
package com.yandex.metrica.impl.core;

import com.yandex.metrica.billing_interface.OooO0o;

import java.util.List;

public interface v3 extends t {
    void a(List<OooO0o> products);
}
