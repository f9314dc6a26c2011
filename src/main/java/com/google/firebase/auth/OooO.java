/*
 * Final OooOO0O subtype that only forwards its error code and message.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public final class OooO extends OooOO0O {
   public OooO(@NonNull String errorCode, @NonNull String message) {
      super(errorCode, message);
   }
}
