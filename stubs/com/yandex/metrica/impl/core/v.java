/* Stand-in for Metrica's billing update policy: picks the history entries whose details must be sent. */
package com.yandex.metrica.impl.core;

import com.yandex.metrica.billing_interface.OooO00o;

import java.util.Map;

public interface v {
    Map<String, OooO00o> a(p config, Map<String, OooO00o> history, s storage);
}
