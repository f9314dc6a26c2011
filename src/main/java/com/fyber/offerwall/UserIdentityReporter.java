/*
 * Posts the device id and, when it differs, the publisher-supplied user id as a JSON body to the
 * given URL, running the request on the supplied executor.
 */
package com.fyber.offerwall;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fyber.fairbid.http.connection.HttpClient;
import com.fyber.fairbid.http.requests.JsonPostBodyProvider;
import com.fyber.fairbid.user.UserInfo;

import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserIdentityReporter {
    public static void sendIdentity(String url, @NonNull ScheduledExecutorService scheduledExecutorService, @NonNull TimingSource idUtils) {
        // An empty or null url sends nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        TimingSource.TimingResult result = idUtils.getTimingResult(500L);
        // A null timing result leaves deviceId null, so the device_id key is skipped below.
        String deviceId = result != null ? result.getLabel() : null;
        String userId = UserInfo.getUserId();
        HttpClient.HttpConnectionBuilder builder = HttpClient.createHttpConnectionBuilder(url);
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(deviceId)) {
                jSONObject.put("device_id", deviceId);
            }
            // The user id is left out when it equals the device id; if both are missing, an empty
            // JSON object is still sent.
            if (userId != null && !userId.equals(deviceId)) {
                jSONObject.put("publisher_supplied_user_id", userId);
            }
        } catch (JSONException ignored) {
        }
        builder.withPostBodyProvider(new JsonPostBodyProvider(jSONObject)).build().trigger(scheduledExecutorService);
    }
}
