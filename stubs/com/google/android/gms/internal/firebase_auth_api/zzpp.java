/* Stand-in for Firebase Auth's token-parse failure. */
package com.google.android.gms.internal.firebase_auth_api;

public class zzpp extends Exception {
    public zzpp(String message, Throwable cause) {
        super(message, cause);
    }
}
