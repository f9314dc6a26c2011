/*
 * Non-final OooOO0O subtype that passes the error code and message straight up.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class OooOO0 extends OooOO0O {
    public OooOO0(@NonNull String errorCode, @NonNull String message) {
        super(errorCode, message);
    }
}
