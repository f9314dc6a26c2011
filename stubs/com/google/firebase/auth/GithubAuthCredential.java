/* Stand-in for Firebase Auth's github.com credential: its tokens, turned into a verify-assertion request. */
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzzq;

public class GithubAuthCredential extends AuthCredential {
    private final String accessToken;

    public GithubAuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "github.com";
    }

    @Override
    public AuthCredential OooooOo() {
        return new GithubAuthCredential(accessToken);
    }

    public static zzzq Oooooo0(GithubAuthCredential credential, String tenantId) {
        return new zzzq("github.com", null, credential.accessToken, null, tenantId);
    }
}
