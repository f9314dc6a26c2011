/* Stand-in for Firebase Auth's twitter.com credential: its tokens, turned into a verify-assertion request. */
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzzq;

public class TwitterAuthCredential extends AuthCredential {
    private final String accessToken;
    private final String secret;

    public TwitterAuthCredential(String accessToken, String secret) {
        this.accessToken = accessToken;
        this.secret = secret;
    }

    @Override
    public String getProvider() {
        return "twitter.com";
    }

    @Override
    public AuthCredential OooooOo() {
        return new TwitterAuthCredential(accessToken, secret);
    }

    public static zzzq Oooooo0(TwitterAuthCredential credential, String tenantId) {
        return new zzzq("twitter.com", null, credential.accessToken, credential.secret, tenantId);
    }
}
