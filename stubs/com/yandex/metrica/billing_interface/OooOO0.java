/* Stand-in for Metrica's safe runnable: runs OooO00o() and swallows whatever it throws. */
package com.yandex.metrica.billing_interface;

public abstract class OooOO0 implements Runnable {
    public abstract void OooO00o() throws Throwable;

    @Override
    public final void run() {
        try {
            OooO00o();
        } catch (Throwable ignored) {
        }
    }
}
