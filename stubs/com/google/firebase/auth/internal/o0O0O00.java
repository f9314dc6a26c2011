/* Stand-in for a Firebase Auth singleton (obfuscated name) FirebaseAuth only checks for; it has no state. */
package com.google.firebase.auth.internal;

public final class o0O0O00 {
    private static final o0O0O00 INSTANCE = new o0O0O00();

    public static o0O0O00 OooO00o() {
        return INSTANCE;
    }
}
