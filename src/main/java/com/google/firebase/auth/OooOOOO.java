/*
 * OooOO0O subtype built from an error code, a message and a MultiFactorResolver; the two strings
 * go to OooOO0O for checking.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class OooOOOO extends OooOO0O {

    public OooOOOO(@NonNull String errorCode,
                                    @NonNull String message,
                                    @NonNull MultiFactorResolver resolver) {
        super(errorCode, message);
    }

}
