package com.google.firebase.auth.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.o00O0O;

import java.util.List;

/**
 * Adapter that exposes a zzx user's multi-factor list through o00O0O; each call reads o00oO0O on
 * the user again, so no list is cached here.
 */
public final class OooO0o extends o00O0O {
    public final zzx OooO00o;

    public OooO0o(zzx user) {
        Preconditions.checkNotNull(user);
        this.OooO00o = user;
    }

    @Override // com.google.firebase.auth.o00O0O
    public final List<MultiFactorInfo> OooO00o() {
        return this.OooO00o.o00oO0O();
    }
}
