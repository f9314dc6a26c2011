/*
 * Runnable that walks the list returned by FirebaseAuth.OooO0oo for its FirebaseAuth instance and
 * calls each listener with that same instance; unlike o00000O it carries no token.
 */
package com.google.firebase.auth;

import java.util.List;

public final class o00000OO implements Runnable {
    public final FirebaseAuth OooO;

    public o00000OO(FirebaseAuth firebaseAuth) {
        this.OooO = firebaseAuth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (FirebaseAuth.OooO00o idTokenListener : (List<FirebaseAuth.OooO00o>) FirebaseAuth.OooO0oo(this.OooO)) {
            idTokenListener.OooO00o(this.OooO);
        }
    }
}
