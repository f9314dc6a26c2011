/*
 * Final OooOO0O subtype built from an error code and message. Its three methods take a credential
 * or a string and each return this same instance, which allows chained calls.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public final class Oooo000 extends OooOO0O {

   public Oooo000(@NonNull String errorCode, @NonNull String message) {
      super(errorCode, message);
   }

   @NonNull
   public final Oooo000 OooO00o(@NonNull AuthCredential credential) {
      return this;
   }

   @NonNull
   public final Oooo000 OooO0O0(@NonNull String clientId) {
      return this;
   }

   @NonNull
   public final Oooo000 OooO0OO(@NonNull String pendingClientId) {
      return this;
   }
}
