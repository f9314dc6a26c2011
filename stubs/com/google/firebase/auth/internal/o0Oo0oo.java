/* Stand-in for Firebase Auth's user-operation callback (obfuscated name): a result, or a failure status. */
package com.google.firebase.auth.internal;

import com.google.android.gms.common.api.Status;

public interface o0Oo0oo extends o000OOo {
    void zzb(Status status);
}
