package com.milavia.report.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;

import org.json.JSONObject;

/**
 * Fetches the remote report config (Adjust token, trigger events, revenue switch), caches it
 * with the time of the fetch and retries failed fetches with a growing delay.
 */
public class ReportManager {
    public static final ReportManager INSTANCE = new ReportManager();
    static final int MAX_RETRIES = 5;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int retryCount;
    public boolean fetching;

    public void retryFetch(boolean immediately) {
        if (fetching) {
            return;
        }
        fetching = true;
        long delay = immediately ? 0L : 5000L * retryCount;
        mainHandler.postDelayed(this::fetchConfig, delay);
    }

    public final void fetchConfig() {
        String url = DeviceInfoUrlBuilder.buildQuery(ReportManager2.appContext, ReportManager2.getUserId() + StringDecryptor.decrypt("", ""));
        ReportPrefs.incrementFetchCount();
        new HttpTask(url, new JSONObject(), new HttpTask.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                fetching = false;
                JSONObject data = response.optJSONObject(StringDecryptor.decrypt("", ""));
                if (200 != response.optInt(StringDecryptor.decrypt("", "")) || data == null) {
                    onFailure(response.optInt(StringDecryptor.decrypt("", "")), null);
                    return;
                }
                retryCount = 0;
                ReportPrefs.saveRecord(data);
                ConfigItem.Snapshot snapshot = ConfigItem.Snapshot.fromJson(data);
                snapshot.lastFetchTime = System.currentTimeMillis();
                ReportPrefs.store.preferences.edit().putString(StringDecryptor.decrypt("", ""), snapshot.toJson().toString()).apply();
                applyCachedConfig(snapshot);
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                fetching = false;
                if (ReportManager2.reportConfig.isDebugMode()) {
                    Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + errorType);
                }
                if (retryCount < MAX_RETRIES) {
                    retryCount++;
                    retryFetch(false);
                }
            }
        }).request();
    }

    /** Starts what the cached config switches on: Adjust when the record enables it from the start. */
    public void applyCachedConfig(ConfigItem.Snapshot snapshot) {
        ConfigItem record = ReportPrefs.loadRecord();
        if (record == null) {
            return;
        }
        if (record.isValid() && !ReportManager2.adjustCreated) {
            ReportManager2.initAdjust(record);
        }
    }
}
