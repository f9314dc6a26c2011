/*
 * Non-final OooOO0O subtype that forwards both strings; Oooo0 extends it.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class OooOOO0 extends OooOO0O {
    public OooOOO0(@NonNull String errorCode, @NonNull String message) {
        super(errorCode, message);
    }
}
