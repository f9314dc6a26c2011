/*
 * Concrete FirebaseAuth that adds nothing of its own: its constructor passes both arguments
 * straight to the superclass constructor.
 */
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseAuth;

public final class InternalFirebaseAuth extends FirebaseAuth {
  public InternalFirebaseAuth(com.google.firebase.FirebaseApp firebaseApp,
      com.google.firebase.inject.OooO0O0 internalProvider) {
    super(firebaseApp, internalProvider);
  }
}
