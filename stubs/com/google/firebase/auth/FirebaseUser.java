/* Stand-in for Firebase Auth's user (obfuscated member names the auth copy uses); zzx is the user kept here. */
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzyq;

import java.util.List;

public abstract class FirebaseUser {
    /** User id. */
    public abstract String Oooooo();

    /** Tenant id. */
    public abstract String Oooooo0();

    /** Current access (id) token. */
    public abstract String zze();

    /** Current token response. */
    public abstract zzyq ooOO();

    /** Provider data. */
    public abstract List OooooOo();

    /** Enrolled second factors. */
    public abstract o00O0O OooooOO();

    /** True for an anonymous user. */
    public abstract boolean OoooooO();

    /** Marks the user as not anonymous. */
    public abstract FirebaseUser Ooooooo();

    /** Replaces the provider data. */
    public abstract FirebaseUser o0OoOo0(List providerData);

    /** Replaces the enrolled second factors. */
    public abstract void o00Oo0(List multiFactorInfos);

    /** Replaces the token response. */
    public abstract void o00O0O(zzyq tokenResponse);
}
