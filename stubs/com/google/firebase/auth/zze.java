/* Stand-in for Firebase Auth's generic OAuth credential (its SafeParcel creator is o000000O). */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzzq;

public class zze extends AuthCredential implements Parcelable {
    public static final Parcelable.Creator<zze> CREATOR = new o000000O();

    private final String providerId;
    private final String idToken;
    private final String accessToken;
    private final zzzq request;
    private final String pendingToken;
    private final String secret;
    private final String rawNonce;

    public zze(String providerId, String idToken, String accessToken, zzzq request, String pendingToken,
               String secret, String rawNonce) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.request = request;
        this.pendingToken = pendingToken;
        this.secret = secret;
        this.rawNonce = rawNonce;
    }

    @Override
    public String getProvider() {
        return providerId;
    }

    @Override
    public AuthCredential OooooOo() {
        return new zze(providerId, idToken, accessToken, request, pendingToken, secret, rawNonce);
    }

    public static zzzq OoooooO(zze credential, String tenantId) {
        if (credential.request != null) {
            return credential.request;
        }
        return new zzzq(credential.providerId, credential.idToken, credential.accessToken, credential.secret, tenantId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("zze is only read here");
    }
}
