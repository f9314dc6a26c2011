/* Stand-in for the FairBid SDK's internal utilities: the clocks its timers read and a reflective
 * read of a static field (a network SDK's version), so the compiler does not inline it; whether
 * the app declares an activity; JSON for a log. */
package com.fyber.fairbid.internal;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public final class Utils {
    private Utils() {
    }

    /** The named static field's value, or the default when the class or field is absent. */
    @SuppressWarnings("unchecked")
    public static <T> T getValueWithoutInlining(String className, String fieldName, T defaultValue) {
        try {
            Object value = Class.forName(className).getField(fieldName).get(null);
            return value != null ? (T) value : defaultValue;
        } catch (Exception | LinkageError e) {
            return defaultValue;
        }
    }

    /** Whether the app's manifest declares the activity. */
    public static boolean activityExistsInPackage(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** The JSON indented for a log, or "null" when there is none or it cannot be printed. */
    public static String safeJsonPrettyPrint(JSONObject json) {
        if (json == null) {
            return "null";
        }
        try {
            return json.toString(2);
        } catch (JSONException e) {
            return json.toString();
        }
    }

    /** The JSON object under the key, or an empty one when the parent or the entry is missing. */
    public static JSONObject getJSONEntryOrEmpty(JSONObject json, String key) {
        JSONObject entry = json != null ? json.optJSONObject(key) : null;
        return entry != null ? entry : new JSONObject();
    }

    /** Wall-clock time in milliseconds. */
    public static class ClockHelper {
        public long getCurrentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    public static class Clock extends ClockHelper {
    }
}
