/*
 * Exception type that adds nothing to OooOO0O; it only forwards code and message.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class o000oOoO extends OooOO0O {
    public o000oOoO(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
