/*
 * Runnable posted by OooOo00. It looks up FirebaseAuth for the stored app name and, when OooO0OO
 * on it is non-null, starts a forced token fetch. It attaches OooOOO to that fetch so a failure
 * can reschedule the refresh.
 */
package com.google.firebase.auth.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class OooOOOO implements Runnable {
    public final String OooO_3;
    public final OooOo00 OooOO0;

    public OooOOOO(OooOo00 tokenRefresher, String appName) {
        this.OooOO0 = tokenRefresher;
        // An empty or null name throws here, at construction.
        this.OooO_3 = Preconditions.checkNotEmpty(appName);
    }

    @Override // java.lang.Runnable
    public final void run() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(com.google.firebase.FirebaseApp.getInstance(this.OooO_3));
        if (firebaseAuth.OooO0OO() != null) {
            Task accessToken = firebaseAuth.OooO00o(true);
            OooOo00.OooO00o().v("Token refreshing started");
            accessToken.addOnFailureListener(new OooOOO(this));
        }
    }
}
