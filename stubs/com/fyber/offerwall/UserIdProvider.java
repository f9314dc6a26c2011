/*
 * Stand-in for the Offer Wall SDK's user id: a random id made on first use and kept in the SDK's
 * preferences, so the same device keeps the same id.
 */
package com.fyber.offerwall;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class UserIdProvider {

    private static final String KEY_USER_ID = "user_id";

    private UserIdProvider() {
    }

    public static synchronized String getUserId(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(SdkBootstrap.PREFERENCES, Context.MODE_PRIVATE);
        String userId = prefs.getString(KEY_USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_USER_ID, userId).apply();
        }
        return userId;
    }
}
