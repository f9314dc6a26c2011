/*
 * Lazily created holder: the first call to OooO00o makes the instance, and later calls return that
 * same one.
 */
package com.google.firebase.auth.internal;

public final class Oooo0 {
    public static Oooo0 OooO00o;

    public static Oooo0 OooO00o() {
        if (OooO00o == null) {
            OooO00o = new Oooo0();
        }
        return OooO00o;
    }
}
