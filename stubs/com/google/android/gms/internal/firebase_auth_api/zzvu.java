/* Stand-in for Firebase Auth's status-to-exception mapping: a Firebase exception naming the status code. */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;
import com.google.firebase.OooOOOO;

public final class zzvu {
    private zzvu() {
    }

    public static Exception zza(Status status) {
        return new OooOOOO("An internal error has occurred. [ " + status.getStatusCode() + " ]");
    }
}
