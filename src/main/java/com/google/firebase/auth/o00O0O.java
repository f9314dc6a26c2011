/*
 * Abstract source of a MultiFactorInfo list; OooO0o implements it over a zzx user.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class o00O0O {
    @NonNull
    public abstract List<MultiFactorInfo> OooO00o();
}
