/*
 * Runnable that broadcasts an auth change in a fixed order: it first hands the stored token to
 * every listener in FirebaseAuth.OooOO0's list, then passes the FirebaseAuth instance to every
 * listener in FirebaseAuth.OooO's list.
 */
package com.google.firebase.auth;

import com.google.firebase.auth.internal.OooO00o;
import com.google.firebase.internal.OooO0O0;

import java.util.List;

public final class o00000O implements Runnable {
    public final FirebaseAuth OooO;
    public final OooO0O0 OooOO0;

    public o00000O(FirebaseAuth firebaseAuth, OooO0O0 token) {
        this.OooO = firebaseAuth;
        this.OooOO0 = token;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (OooO00o idTokenListener : (List<OooO00o>) FirebaseAuth.OooOO0(this.OooO)) {
            idTokenListener.OooO00o(this.OooOO0);
        }
        for (FirebaseAuth.OooO0O0 authStateListener : (List<FirebaseAuth.OooO0O0>) FirebaseAuth.OooO(this.OooO)) {
            authStateListener.OooO00o(this.OooO);
        }
    }
}
