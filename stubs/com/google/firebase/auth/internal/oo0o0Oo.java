/* Stand-in for Firebase Auth's instance registry (obfuscated name): keeps the last FirebaseAuth registered. */
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseAuth;

public final class oo0o0Oo {
    private static final oo0o0Oo INSTANCE = new oo0o0Oo();

    private FirebaseAuth auth;

    public static oo0o0Oo OooO00o() {
        return INSTANCE;
    }

    public synchronized void OooO0OO(FirebaseAuth auth) {
        this.auth = auth;
    }
}
