/* Stand-in for Firebase Auth's token-refresh callback: a refreshed token updates the same user, persisted. */
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzyq;

public final class o0000Ooo implements com.google.firebase.auth.internal.o000OOo {
    private final FirebaseAuth auth;

    public o0000Ooo(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public void OooO00o(zzyq response, FirebaseUser user) {
        FirebaseAuth.OooOOOO(auth, user, response, true, true);
    }
}
