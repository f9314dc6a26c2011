package com.milavia.report.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.elrovik.animalcrushmatch.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The report SDK's one preference store: once-only flags, the fetch counter, the remote
 * config record and the confirmed config.
 */
public class ReportPrefs {

    public static final PrefsStore store = new PrefsStore(StringDecryptor.decrypt("", ""), Context.MODE_PRIVATE);
    public static final PrefsStore prefsStore = store;

    static final String FLAG_PREFIX = "flag_";
    static final String FETCH_COUNT = "config_fetch_count";
    static final String RECORD = "config_record";

    public static boolean isFlagSet(String name) {
        return store.preferences.getBoolean(FLAG_PREFIX + name, false);
    }

    public static void setFlag(String name) {
        store.preferences.edit().putBoolean(FLAG_PREFIX + name, true).apply();
    }

    public static int getFetchCount() {
        return store.preferences.getInt(FETCH_COUNT, 0);
    }

    public static void incrementFetchCount() {
        store.putInt2(FETCH_COUNT, getFetchCount() + 1);
    }

    /** The remote config record saved by {@link ReportManager}, or null before the first fetch. */
    public static ConfigItem loadRecord() {
        JSONObject json = readJson(RECORD);
        return json == null ? null : ConfigItem.fromJson(json);
    }

    public static void saveRecord(JSONObject record) {
        store.preferences.edit().putString(RECORD, record.toString()).apply();
    }

    /** The config the server confirmed (saved by {@link ReportResponseCallback}), or null. */
    public static JSONObject loadConfig() {
        return readJson(StringDecryptor.decrypt("", ""));
    }

    static JSONObject readJson(String key) {
        String value = store.preferences.getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }
}
