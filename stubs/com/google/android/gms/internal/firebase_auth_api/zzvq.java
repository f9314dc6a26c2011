/*
 * Stand-in for Firebase Auth's backend client. The sign-in service is not rebuilt: every call
 * fails at once with the "service unavailable" status, and no callback is called.
 */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.o000OOo;
import com.google.firebase.auth.internal.o0Oo0oo;

public class zzvq {
    /** No sign-in backend can be reached from this build. */
    public static final int SERVICE_UNAVAILABLE = 17499;

    private final FirebaseApp app;

    public zzvq(FirebaseApp app) {
        this.app = app;
    }

    private static <T> Task<T> unavailable() {
        return Tasks.forException(zzvu.zza(new Status(SERVICE_UNAVAILABLE)));
    }

    public Task<AuthResult> zzA(FirebaseApp app, String email, String password, String tenantId, o000OOo callback) {
        return unavailable();
    }

    public Task<AuthResult> zzB(FirebaseApp app, EmailAuthCredential credential, o000OOo callback) {
        return unavailable();
    }

    public Task<AuthResult> zzC(FirebaseApp app, PhoneAuthCredential credential, String tenantId, o000OOo callback) {
        return unavailable();
    }

    public Task<AuthResult> zzy(FirebaseApp app, AuthCredential credential, String tenantId, o000OOo callback) {
        return unavailable();
    }

    public Task zzi(FirebaseApp app, FirebaseUser user, String refreshToken, o000OOo callback) {
        return unavailable();
    }

    public Task<AuthResult> zzj(FirebaseApp app, FirebaseUser user, AuthCredential credential, o0Oo0oo callback) {
        return unavailable();
    }

    public Task<AuthResult> zzl(FirebaseApp app, FirebaseUser user, AuthCredential credential, String tenantId, o0Oo0oo callback) {
        return unavailable();
    }

    public Task<AuthResult> zzn(FirebaseApp app, FirebaseUser user, EmailAuthCredential credential, o0Oo0oo callback) {
        return unavailable();
    }

    public Task<AuthResult> zzp(FirebaseApp app, FirebaseUser user, String email, String password, String tenantId, o0Oo0oo callback) {
        return unavailable();
    }

    public Task<AuthResult> zzr(FirebaseApp app, FirebaseUser user, PhoneAuthCredential credential, String tenantId, o0Oo0oo callback) {
        return unavailable();
    }
}
