/*
 * Final OooOO0O subtype whose construction just forwards the error code and message.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public final class OooOOO extends OooOO0O {
   public OooOOO(@NonNull String errorCode, @NonNull String message) {
      super(errorCode, message);
   }
}
