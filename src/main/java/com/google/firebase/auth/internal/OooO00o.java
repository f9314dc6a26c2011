/*
 * Listener interface taking an OooO0O0 token; o00000O calls it for each entry in
 * FirebaseAuth.OooOO0's list.
 */
package com.google.firebase.auth.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface OooO00o {
    @KeepForSdk
    void OooO00o(@NonNull com.google.firebase.internal.OooO0O0 token);
}
