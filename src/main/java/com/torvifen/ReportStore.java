/*
 * Stores SDK state in the "fun_ad_sdk" SharedPreferences: serialized ad and report configs read
 * back through Codec.decode, and four report counters for requests, successes, failures and
 * misses. Counter updates that read and then write run under one shared lock, while the plain
 * getters read without it.
 */
package com.torvifen;

import android.content.Context;
import android.content.SharedPreferences;

import com.milavia.ad.sdk.AdSdk;

public class ReportStore {

    public static final Object lock = new Object();
    /**
     * Created when the class is first loaded, from AdSdk.getAppContext().
     */
    public static final SharedPreferences prefs = AdSdk.getAppContext().getSharedPreferences("fun_ad_sdk", Context.MODE_PRIVATE);

    private static final String key_rptcfg = "key_rptcfg";
    private static final String key_adcfg = "key_adcfg";
    private static final String key_rpt_req_c = "key_rpt_req_c";
    private static final String key_rpt_suc_c = "key_rpt_suc_c";
    private static final String key_rpt_fai_c = "key_rpt_fai_c";
    private static final String key_rpt_mis_c = "key_rpt_mis_c";

    public static AdConfig loadAdConfig() {
        // Returns whatever Codec.decode yields for the stored string, or for null when the key is
        // absent; the lambda reads a leading int version and passes it to the AdConfig
        // constructor.
        return Codec.decode(prefs.getString(key_adcfg, null), in -> new AdConfig(in.readInt(), in));
    }

    public static ReportConfig loadReportConfig() {
        return Codec.decode(prefs.getString(key_rptcfg, null), in -> new ReportConfig(in.readInt(), in));
    }

    public static void incrementRequestCount() {
        // The read-modify-write runs under the lock so that two concurrent increments are not both
        // lost; apply() updates the in-memory values at once, so the next read sees the new count.
        synchronized (lock) {
            putInt3(key_rpt_req_c, getRequestCount() + 1);
        }
    }

    // Takes reported counts off the stored counters; the request counter drops by all three.
    public static void applyReport(int failCount, int successCount, int missCount) {
        synchronized (lock) {
            int requests = getRequestCount();
            int successes = getSuccessCount();
            int misses = getMissCount();
            int failures = getFailCount();
            // One editor commits all four counters together; e.g. requests 10 with fail 2, success
            // 5 and miss 1 leaves requests at 2.
            prefs.edit()
                    .putInt(key_rpt_req_c, requests - failCount - successCount - missCount)
                    .putInt(key_rpt_fai_c, failures - failCount)
                    .putInt(key_rpt_suc_c, successes - successCount)
                    .putInt(key_rpt_mis_c, misses - missCount)
                    .apply();
        }
    }

    public static int getRequestCount() {
        return prefs.getInt(key_rpt_req_c, 0);
    }

    public static int getSuccessCount() {
        return prefs.getInt(key_rpt_suc_c, 0);
    }

    public static int getFailCount() {
        return prefs.getInt(key_rpt_fai_c, 0);
    }

    public static int getMissCount() {
        return prefs.getInt(key_rpt_mis_c, 0);
    }

    public static void putInt3(String key, int val) {
        prefs.edit().putInt(key, val).apply();
    }
}
