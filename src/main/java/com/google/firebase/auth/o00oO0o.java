/*
 * Interface with a single method that must return a non-null String.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public interface o00oO0o {
    @NonNull
    String OoooOOO();
}
