/*
 * Final OooOO0O subtype whose constructor forwards the error code and message unchanged.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public final class OooOo00 extends OooOO0O {
    public OooOo00(@NonNull String errorCode, @NonNull String message) {
        super(errorCode, message);
    }
}
