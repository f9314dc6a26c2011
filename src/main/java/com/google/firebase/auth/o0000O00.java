/*
 * Callback for FirebaseAuth results. A successful response is applied to the user and then handed
 * to FirebaseAuth.OooOOOO with both flags true. A failure status may trigger OooO0oO on the auth
 * instance.
 */
package com.google.firebase.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zzyq;

@VisibleForTesting
public final class o0000O00 implements com.google.firebase.auth.internal.o0Oo0oo {
    public final FirebaseAuth OooO00o;

    public o0000O00(FirebaseAuth firebaseAuth) {
        this.OooO00o = firebaseAuth;
    }

    @Override // com.google.firebase.auth.internal.o0Oo0oo
    public final void OooO00o(zzyq response, FirebaseUser firebaseUser) {
        // A null response or user throws here, before the user or auth state is changed.
        Preconditions.checkNotNull(response);
        Preconditions.checkNotNull(firebaseUser);
        // The user takes in the response before FirebaseAuth.OooOOOO sees it, so that call works
        // with the updated user.
        firebaseUser.o00O0O(response);
        FirebaseAuth.OooOOOO(this.OooO00o, firebaseUser, response, true, true);
    }

    @Override // com.google.firebase.auth.internal.o0Oo0oo
    public final void zzb(Status status) {
        // Only these status codes lead to OooO0oO() on the auth instance.
        if (status.getStatusCode() == 17011 || status.getStatusCode() == 17021 || status.getStatusCode() == 17005 || status.getStatusCode() == 17091) {
            this.OooO00o.OooO0oO();
        }
    }
}
