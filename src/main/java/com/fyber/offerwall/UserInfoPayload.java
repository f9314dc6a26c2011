/*
 * Builds a JSON object that holds the current user id under user_id, next to a shared date format
 * set to UTC.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.user.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoPayload {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public final JSONObject json = new JSONObject();

    static {
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public UserInfoPayload() {
        try {
            String userId = UserInfo.getUserId();
            if (userId != null) {
                json.put("user_id", userId);
            } else {
                // JSONObject.NULL keeps the user_id key present with an explicit null; putting a
                // Java null would remove the key instead.
                json.put("user_id", JSONObject.NULL);
            }
        } catch (JSONException unused) {
        }
    }
}
