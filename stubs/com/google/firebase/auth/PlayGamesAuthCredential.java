/* Stand-in for Firebase Auth's playgames.google.com credential: its tokens, turned into a verify-assertion request. */
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzzq;

public class PlayGamesAuthCredential extends AuthCredential {
    private final String serverAuthCode;

    public PlayGamesAuthCredential(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }

    @Override
    public String getProvider() {
        return "playgames.google.com";
    }

    @Override
    public AuthCredential OooooOo() {
        return new PlayGamesAuthCredential(serverAuthCode);
    }

    public static zzzq Oooooo0(PlayGamesAuthCredential credential, String tenantId) {
        return new zzzq("playgames.google.com", credential.serverAuthCode, null, null, tenantId);
    }
}
