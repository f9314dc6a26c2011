/*
 * Sends a named event at most once per time window, keeping each name's last send time in
 * ReportPrefs.store. The first send is gated by a per-name flag in ReportPrefs, and later sends
 * compare elapsed time against the caller's limit; debug logging only happens when
 * ReportManager2's config is in debug mode.
 */
package com.milavia.report.sdk;

import android.util.Log;

import androidx.annotation.Nullable;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.util.Map;

public class EventThrottler {

    public static void logResult(Boolean success) {
        // Logs only when the send reported success and debug mode is on.
        if (success && ReportManager2.reportConfig.isDebugMode()) {
            Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }
    }

    public static void sendThrottled(String baseName, @Nullable Map<String, Object> extra, long delayLimit) {
        if (!ReportPrefs.isFlagSet(baseName)) {
            if (ReportManager2.reportConfig.isDebugMode()) {
                Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + baseName);
            }
            // This first send goes through ReportManager2.reportEvent, while later sends go
            // through EventReporter.sendEvent with logResult as the callback.
            ReportManager2.reportEvent(baseName, null, false);
            long currentTime = System.currentTimeMillis();
            ReportPrefs.store.putLong2(StringDecryptor.decrypt("", "") + baseName, currentTime);
        } else {

            PrefsStore os = ReportPrefs.store;
            long timestamp = os.preferences.getLong(StringDecryptor.decrypt("", "") + baseName, 0L);
            // Math.abs means a clock set backwards also counts as elapsed time. For example, with
            // an 8-hour limit (28800000 ms) and a send 3 hours ago (10800000 ms), the difference
            // is under the limit, so nothing is sent.
            boolean isWithinDelay = Math.abs(System.currentTimeMillis() - timestamp) < delayLimit;
            if (isWithinDelay) {
                if (ReportManager2.reportConfig.isDebugMode()) {
                    Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + baseName);
                }
            } else {
                if (ReportManager2.reportConfig.isDebugMode()) {
                    Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + baseName);
                }
                EventReporter.sendEvent(baseName, null, EventThrottler::logResult);
                long currentTime = System.currentTimeMillis();
                // The timestamp is refreshed right after the send is issued, not when it
                // completes, so a failed send still waits a full window.
                os.putLong2(StringDecryptor.decrypt("", "") + baseName, currentTime);
            }
        }
    }

    public static void sendDefault() {
        long period = 28800000; // 8 hours in milliseconds
        sendThrottled(StringDecryptor.decrypt("", ""), null, period);
    }
}
