/* Stand-in for Metrica's billing clock: the current time in milliseconds. */
package com.yandex.metrica.billing_interface;

public class OooOO0O {
    public long OooO00o() {
        return System.currentTimeMillis();
    }
}
