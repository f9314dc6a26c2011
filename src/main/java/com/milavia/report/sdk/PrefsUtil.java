/*
 * Static helpers over the shared ReportPrefs store: reading an int under a prefixed key, and
 * testing whether two epoch-millisecond times fall on the same local calendar day.
 */
package com.milavia.report.sdk;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.util.Calendar;

/**
 * SharedPreferences 工具类，提供整型读取、日期比较等静态方法
 */
public class PrefsUtil {

    /**
     * 读取整型值
     *
     * @param suffix 键名后缀（拼接在固定前缀之后）
     * @return 对应的 int 值，不存在时为 0
     */
    public static int getIntPref(String suffix) {
        PrefsStore store = ReportPrefs.prefsStore;
        // The fixed prefix is prepended to suffix, so callers pass only the varying part; a
        // missing key yields 0.
        String fullKey = StringDecryptor.decrypt("", "") + suffix;
        return store.preferences.getInt(fullKey, 0);
    }

    /**
     * 判断两个毫秒时间戳是否在同一天
     *
     * @param timestampMs1 时间戳 1（毫秒）
     * @param timestampMs2 时间戳 2（毫秒）
     * @return true 表示同一天
     */
    public static boolean isSameDay(long timestampMs1, long timestampMs2) {
        // Zero is treated as unset, so even two zero timestamps return false.
        if (timestampMs1 == 0 || timestampMs2 == 0) {
            return false;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timestampMs1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timestampMs2);

        // Calendar.getInstance uses the default time zone, so 23:30 and 00:10 the next day differ
        // in DAY_OF_YEAR and give false; ERA and YEAR stop the same day number in different years
        // from matching.
        return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
                && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }
}
