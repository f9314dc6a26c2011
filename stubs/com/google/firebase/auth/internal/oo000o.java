/*
 * Stand-in for Firebase Auth's user store (obfuscated name): the signed-in user and its token
 * response in the app's shared preferences, one file per app persistence key.
 */
package com.google.firebase.auth.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.firebase_auth_api.zzyq;
import com.google.firebase.auth.FirebaseUser;

public final class oo000o {
    static final String USER_KEY = "com.google.firebase.auth.FIREBASE_USER";
    static final String TOKEN_KEY = "com.google.firebase.auth.GET_TOKEN_RESPONSE.%s";

    private final SharedPreferences preferences;

    public oo000o(Context context, String persistenceKey) {
        this.preferences = context.getSharedPreferences(
                "com.google.firebase.auth.api.Store." + persistenceKey, Context.MODE_PRIVATE);
    }

    /** The stored user with its stored token response, or null. */
    public FirebaseUser OooO00o() {
        String json = preferences.getString(USER_KEY, null);
        zzx user = json == null ? null : zzx.fromJson(json);
        if (user != null) {
            user.o00O0O(OooO0O0(user));
        }
        return user;
    }

    /** The stored token response of the user, or null. */
    public zzyq OooO0O0(FirebaseUser user) {
        String json = preferences.getString(String.format(TOKEN_KEY, user.Oooooo()), null);
        return json == null ? null : zzyq.fromJson(json);
    }

    public void OooO0OO(String key) {
        preferences.edit().remove(key).apply();
    }

    public void OooO0Oo(FirebaseUser user) {
        if (user instanceof zzx) {
            preferences.edit().putString(USER_KEY, ((zzx) user).toJson()).apply();
        }
    }

    public void OooO0o0(FirebaseUser user, zzyq tokenResponse) {
        preferences.edit().putString(String.format(TOKEN_KEY, user.Oooooo()), tokenResponse.toJson()).apply();
    }
}
