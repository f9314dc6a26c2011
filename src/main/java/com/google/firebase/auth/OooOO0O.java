/*
 * Shared superclass of this package's error types. Subclasses pass both strings here, and the
 * message reaches com.google.firebase.OooOOOO before the code is checked.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

/** Passes the message to the superclass and requires a non-empty error code. */
public class OooOO0O extends com.google.firebase.OooOOOO {

   public OooOO0O(@NonNull String errorCode, @NonNull String message) {
      super(message);
      Preconditions.checkNotEmpty(errorCode);
   }
}
