/*
 * Keeps a running total of ad revenue in ReportPrefs storage and fires one reporting event once
 * the total reaches 0.01. Each onRevenue call reads the stored total and adds the new price. When
 * the threshold is met and ReportPrefs.loadRecord gives a config with a nonzero versionCode, it
 * reports to Firebase Analytics and EventReporter and resets the total to zero. It then writes the
 * total back.
 */
package com.milavia.report.sdk;

import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.milavia.ad.sdk.RevenueCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * 广告收益累加器，实现 RevenueCallback 接口
 * <p>
 * 累计未上报的广告收益，达到 0.01 且配置允许时上报事件：
 * <pre>
 *   1. 读取 SharedPreferences 中累计的收益值
 *   2. 累加新收益
 *   3. 判断是否达到 0.01
 *   4. 达标且配置允许则上报事件并清零累计值
 *   5. 持久化最新累计值
 * </pre>
 */
public class RevenueAccumulator implements RevenueCallback {

    @Override
    public void onRevenue(String adType, double price) {
        // SharedPreferences has no double type, so the total is stored as raw long bits; the
        // default 0L decodes to 0.0.
        PrefsStore store = ReportPrefs.prefsStore;
        // 1. 读取已累计的收益值（以 long 位模式存储）
        double totalRevenue = Double.longBitsToDouble(store.preferences.getLong(StringDecryptor.decrypt("", ""), 0L));
        if (ReportManager2.reportConfig.isDebugMode()) {
            String debugMsg = StringDecryptor.decrypt("", "") + totalRevenue
                    + StringDecryptor.decrypt("", "") + price;
            Log.e(StringDecryptor.decrypt("", ""), debugMsg);
        }

        // 2. 累加新收益
        totalRevenue += price;

        // 3. 达到最低上报金额
        boolean canReport = totalRevenue >= 0.01;

        // Example: a stored 0.004 plus a price of 0.007 gives 0.011, which meets the threshold;
        // 0.004 plus 0.003 gives 0.007, which is only saved for the next call.
        if (canReport) {
            // 4. 获取配置并检查版本号
            ConfigItem config = ReportPrefs.loadRecord();
            // Without a config, or with versionCode 0, the total is not reset, so it keeps growing
            // and every later call tries to report again until a config is available.
            if (config != null && config.versionCode != 0) {
                if (ReportManager2.reportConfig.isDebugMode()) {
                    Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                }

                // 上报事件
                FirebaseAnalytics.getInstance(ReportManager2.appContext).logEvent(StringDecryptor.decrypt("", ""), null);
                long now = System.currentTimeMillis();
                // The same event goes to Firebase and to EventReporter, stamped with the current
                // time.
                EventReporter.postEvent(StringDecryptor.decrypt("", ""), now, null);

                // Only this reporting branch zeroes the total; the write below then stores 0.0 as
                // bits 0.
                totalRevenue = 0.0;
            }
        }

        // 5. 持久化最新累计值
        String key = StringDecryptor.decrypt("", "");
        long rawBits = Double.doubleToRawLongBits(totalRevenue);
        // Runs on every call, so the total is persisted whether or not a report happened.
        store.preferences.edit().putLong(key, rawBits).apply();
    }
}
