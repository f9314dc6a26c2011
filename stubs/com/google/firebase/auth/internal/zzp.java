/* Stand-in for Firebase Auth's additional user info (its SafeParcel creator is StringBooleanParcelCreator). */
package com.google.firebase.auth.internal;

public class zzp {
    public final String providerId;
    public final String rawUserInfo;
    public final boolean isNewUser;

    public zzp(String providerId, String rawUserInfo, boolean isNewUser) {
        this.providerId = providerId;
        this.rawUserInfo = rawUserInfo;
        this.isNewUser = isNewUser;
    }
}
