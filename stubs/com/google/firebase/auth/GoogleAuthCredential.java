/* Stand-in for Firebase Auth's google.com credential: its tokens, turned into a verify-assertion request. */
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzzq;

public class GoogleAuthCredential extends AuthCredential {
    private final String idToken;
    private final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "google.com";
    }

    @Override
    public AuthCredential OooooOo() {
        return new GoogleAuthCredential(idToken, accessToken);
    }

    public static zzzq Oooooo0(GoogleAuthCredential credential, String tenantId) {
        return new zzzq("google.com", credential.idToken, credential.accessToken, null, tenantId);
    }
}
