/* Stand-in for Firebase Auth's sign-in result callback (obfuscated name): the token response and its user. */
package com.google.firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzyq;
import com.google.firebase.auth.FirebaseUser;

public interface o000OOo {
    void OooO00o(zzyq response, FirebaseUser user);
}
