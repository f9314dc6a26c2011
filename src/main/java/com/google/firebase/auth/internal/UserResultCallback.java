package com.google.firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzyq;
import com.google.firebase.auth.FirebaseUser;

/**
 * Callback that receives a token response together with a user.
 */
public interface UserResultCallback {
  /**
   * Called with the token response and the user it belongs to.
   */
  void onUserResult(zzyq tokenResponse,
      FirebaseUser firebaseUser);
}
