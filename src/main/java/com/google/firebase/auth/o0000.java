/*
 * Completion callback that the FirebaseAuth sign-in paths pass to zzvq. On a result it updates the
 * user object first, then calls OooOO0o, which makes that user current with persistence.
 */
package com.google.firebase.auth;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zzyq;

/** Attaches the token to the user and hands both to {@link FirebaseAuth#OooOO0o}. */
@VisibleForTesting
public class o0000 implements com.google.firebase.auth.internal.o000OOo {

   public final FirebaseAuth OooO00o;

   public o0000(FirebaseAuth firebaseAuth) {
      this.OooO00o = firebaseAuth;
   }

   @Override
   public final void OooO00o(zzyq credential, FirebaseUser user) {
      Preconditions.checkNotNull(credential);
      Preconditions.checkNotNull(user);
      user.o00O0O(credential);
      // The flag is accepted by OooOO0o, but OooOOOO is always called with persist true and
      // requireSameUser false.
      this.OooO00o.OooOO0o(user, credential, true);
   }
}
