/*
 * Stand-in for Firebase Auth's e-mail credential: e-mail with a password, or e-mail with a
 * sign-in link (zzg() true when there is no password).
 */
package com.google.firebase.auth;

import android.text.TextUtils;

public class EmailAuthCredential extends AuthCredential {
    private final String email;
    private final String password;
    private final String signInLink;
    private final String cachedState;
    private final boolean forLinking;

    public EmailAuthCredential(String email, String password, String signInLink, String cachedState, boolean forLinking) {
        this.email = email;
        this.password = password;
        this.signInLink = signInLink;
        this.cachedState = cachedState;
        this.forLinking = forLinking;
    }

    @Override
    public String getProvider() {
        return "password";
    }

    /** Sign-in method: "password" or "emailLink". */
    public String Oooooo0() {
        return TextUtils.isEmpty(password) ? "emailLink" : "password";
    }

    @Override
    public AuthCredential OooooOo() {
        return new EmailAuthCredential(email, password, signInLink, cachedState, forLinking);
    }

    public final String zzd() {
        return email;
    }

    public final String zze() {
        return password;
    }

    public final String zzf() {
        return signInLink;
    }

    public final boolean zzg() {
        return TextUtils.isEmpty(password);
    }
}
