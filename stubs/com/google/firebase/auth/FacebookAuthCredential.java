/* Stand-in for Firebase Auth's facebook.com credential: its tokens, turned into a verify-assertion request. */
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzzq;

public class FacebookAuthCredential extends AuthCredential {
    private final String accessToken;

    public FacebookAuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "facebook.com";
    }

    @Override
    public AuthCredential OooooOo() {
        return new FacebookAuthCredential(accessToken);
    }

    public static zzzq Oooooo0(FacebookAuthCredential credential, String tenantId) {
        return new zzzq("facebook.com", null, credential.accessToken, null, tenantId);
    }
}
