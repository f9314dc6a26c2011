/*
 * Handles the HTTP result of ReportScheduler.fetchConfig. Both outcomes first clear the
 * scheduler's busy flag. A response only counts as success when its status field is 200 and its
 * data object holds a success value of exactly 1. In that case it stores that value as JSON in
 * preferences, notifies the configured listener and reports an event. Every other outcome asks the
 * scheduler to retry, with force set to false.
 */
package com.milavia.report.sdk;

import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportResponseCallback implements HttpTask.Callback {
    public final ReportScheduler scheduler;

    public ReportResponseCallback(ReportScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onSuccess(JSONObject response) {
        ReportScheduler.setBusy(scheduler, false);
        // A missing status key reads as 0, so a malformed response takes the retry path.
        if (200 != response.optInt(StringDecryptor.decrypt("", ""))) {
            scheduler.scheduleRetry(false);
            return;
        }
        PrefsStore os = ReportPrefs.store;
        JSONObject json;
        JSONObject data = response.optJSONObject(StringDecryptor.decrypt("", ""));
        if (data != null) {
            int success = data.optInt(StringDecryptor.decrypt("", ""), 0);
            if (1 == success) {
                if (ReportManager2.reportConfig.isDebugMode()) {
                    Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                }
                try {
                    json = new JSONObject();
                    json.put(StringDecryptor.decrypt("", ""), success);
                } catch (JSONException e) {
                    json = null;
                    e.printStackTrace();
                }
                if (json != null) {
                    // apply() writes asynchronously, so a read made right after may not see the
                    // new value yet.
                    os.preferences.edit().putString(StringDecryptor.decrypt("", ""), json.toString()).apply();

                }
                ReportCallback callBack = ReportManager2.reportConfig.getListener();
                if (null != callBack) {
                    callBack.onDone();
                }
                ReportManager2.reportEvent(StringDecryptor.decrypt("", ""), null, false);
                return;
            }
        }
        // Reached when the data object is absent or its success value is anything other than 1,
        // including a missing key, which reads as 0.
        scheduler.scheduleRetry(false);
    }

    @Override
    public void onFailure(int code, String message) {
        ReportScheduler.setBusy(scheduler, false);
        scheduler.scheduleRetry(false);
    }
}
