/*
 * Public entry point for reporting. init passes the config to ReportManager2, then checks that
 * three classes resolve by name; only if all do does it register a RevenueAccumulator as the AdSdk
 * revenue callback. Every event method returns early unless ReportManager2 reports the main
 * process. The record methods bump counters in PrefsCounter under a decrypted key, and the report
 * methods forward to ReportManager2.reportEvent with false as the third argument.
 */
package com.milavia.report.sdk;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.milavia.ad.sdk.AdSdk;

import java.util.Map;

public class ReportSdk {
    public static final String TAG = StringDecryptor.decrypt("", "");
    public static final ReportSdk INSTANCE = new ReportSdk();

    public static ReportSdk getInstance() {
        return INSTANCE;
    }

    public String getTag() {
        return TAG;
    }

    public void init(@NonNull Application application, @NonNull ReportConfig reportConfig) {
        ReportManager2.init(application, reportConfig);
        boolean found = true;
        try {
            // The first missing class stops the lookup and logs an error, leaving the revenue
            // callback unregistered.
            Class.forName(StringDecryptor.decrypt("", ""));
            Class.forName(StringDecryptor.decrypt("", ""));
            Class.forName(StringDecryptor.decrypt("", ""));
        } catch (ClassNotFoundException e) {
            found = false;
            Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }
        if (found) {
            AdSdk.setRevenueCallback(new RevenueAccumulator());
        }
    }

    /**
     * 设置用户id
     */
    public void setUserId(String userId) {
        // Assigned directly, without the main-process check the event methods use.
        ReportManager2.userId = userId;
    }

    /**
     * 统计自定义事件个数
     *
     * @param event 事件名
     */
    public void recordEvent(@NonNull String event, @NonNull String param) {
        if (!ReportManager2.isMainProcess()) {
            return;
        }
        PrefsCounter.INSTANCE.incrementCount(StringDecryptor.decrypt("", ""), event, param);
    }

    /**
     * 上报自定义事件
     *
     * @param event 事件名
     */
    public void reportEvent(@NonNull String event) {
        if (!ReportManager2.isMainProcess()) {
            return;
        }
        // Passes null params; reportEventWithParams is the variant that carries a map.
        ReportManager2.reportEvent(event, null, false);
    }

    /**
     * 统计自定义事件个数
     *
     * @param event 事件名
     */
    public void recordEventValue(@NonNull String event, @NonNull String param) {
        if (!ReportManager2.isMainProcess()) {
            return;
        }
        PrefsCounter.INSTANCE.incrementCount(StringDecryptor.decrypt("", ""), event, param);
    }

    public void reportEventWithParams(@NonNull String event, @Nullable Map<String, Object> params) {
        if (!ReportManager2.isMainProcess()) {
            return;
        }
        ReportManager2.reportEvent(event, params, false);
    }
}
