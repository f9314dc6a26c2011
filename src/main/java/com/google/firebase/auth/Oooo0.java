/*
 * Final OooOOO0 subtype whose constructor also accepts a nullable provider id alongside the error
 * code and message.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Oooo0 extends OooOOO0 {

   public Oooo0(
      @NonNull String errorCode,
      @NonNull String message,
      @Nullable String providerId) {
      super(errorCode, message);
   }
}
