/*
 * A singleton drives config fetching from the main looper. start returns early while busy;
 * otherwise, if ReportPrefs.loadConfig returns null, it calls scheduleRetry. scheduleRetry posts
 * fetchConfig with a delay chosen from a retry count kept in preferences, which survives restarts.
 * The HTTP callback clears busy and calls scheduleRetry again until a fetch succeeds or the count
 * reaches 100.
 */
package com.milavia.report.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;

import org.json.JSONObject;

/**
 * 向服务器请求确认，失败时按已重试次数延迟后再次请求
 */
public class ReportScheduler {
    public static final ReportScheduler instance = new ReportScheduler();
    public final Handler mainHandler;
    public boolean busy;

    public ReportScheduler() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.busy = false;
    }

    public void start(boolean force) {
        if (busy) {
            return;
        }
        busy = true;
        JSONObject json = ReportPrefs.loadConfig();
        if (null == json) {
            if (ReportManager2.reportConfig.isDebugMode()) {
                Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            }
            scheduleRetry(force);
        } else {
            // A stored config already exists, so no fetch is made and busy is released at once.
            busy = false;
        }
    }

    public final void scheduleRetry(boolean force) {
        long delay = 0;
        int count = 0;
        PrefsStore os = ReportPrefs.store;
        count = os.preferences.getInt(StringDecryptor.decrypt("", ""), 0);
        // The count is never reset here, so after 100 scheduled attempts no more fetches are
        // posted.
        if (count < 100) {
            // Delay tiers: at count 0 the fetch is immediate, at 5 it waits 10 s, at 15 it waits
            // 15 s, at 25 it waits 60 s and at 45 it waits 120 s. force only skips the delay; the
            // count still increments.
            if (0 == count || force) {
                delay = 0L;
            } else if (count < 10) {
                delay = 10000L;
            } else if (count < 20) {
                delay = 15000L;
            } else if (count < 30) {
                delay = 60000L;
            } else {
                delay = 120000L;
            }
            if (ReportManager2.reportConfig.isDebugMode()) {
                Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + count + StringDecryptor.decrypt("", "") + (delay / 1000L) + StringDecryptor.decrypt("", ""));
            }
            // The lambda needs an effectively final copy because count is incremented afterwards.
            // The fetch therefore sends the pre-increment value, while preferences keep the
            // post-increment value.
            int finalCount = count;
            mainHandler.postDelayed(() -> fetchConfig(finalCount), delay);
            count++;

            os.preferences.edit().putInt(StringDecryptor.decrypt("", ""), count).apply();
        } else {
            if (ReportManager2.reportConfig.isDebugMode()) {
                Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            }
        }
    }

    public final void fetchConfig(int retryCount) {
        // The retry count is appended to the user id before the device-info query is built, so
        // each attempt's request carries its own attempt number.
        String url = DeviceInfoUrlBuilder.buildQuery(ReportManager2.appContext, ReportManager2.getUserId() + StringDecryptor.decrypt("", "") + StringDecryptor.decrypt("", "") + retryCount);
        new HttpTask(url, new JSONObject(), new ReportResponseCallback(this)).request();
    }

    /**
     * Returns the value it was given, which lets callers set and test the flag in one expression.
     */
    public static boolean setBusy(ReportScheduler scheduler, boolean busy) {
        scheduler.busy = busy;
        return busy;
    }
}
