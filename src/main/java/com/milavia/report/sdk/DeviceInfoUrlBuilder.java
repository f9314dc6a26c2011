/*
 * Builds a URL query from device, locale, telephony, app-version, install and SDK-state values,
 * appended to a base string. buildQuery gathers each value into a map under a key from
 * StringDecryptor.decrypt, then writes every entry as key, separator, value and terminator.
 * Several values are cached in static fields of PermissionChecker and in channelId, so later calls
 * skip the package-manager lookups. A counter in ReportPrefs.store goes up by one on every call.
 * ReportManager2.appContext, reportConfig and ReportPrefs.store must be set before the first call.
 */
package com.milavia.report.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DeviceInfoUrlBuilder {
    /**
     * Cached channel value for the whole process. Because the check below uses TextUtils.isEmpty,
     * an empty stored value causes the manifest lookup to run again on the next call.
     */
    public static String channelId;
    public static String buildQuery(Context context, String base) {
        StringBuilder sb = new StringBuilder(base);
        // Picks one of two leading separators depending on whether base already contains a given
        // marker, so the parameters can extend a query that base already has.
        sb.append(base.contains(StringDecryptor.decrypt("", "")) ?
                StringDecryptor.decrypt("", "")
                : StringDecryptor.decrypt("", ""));
        // A HashMap gives no fixed order, so the order of parameters in the output can vary, and
        // putting the same key twice keeps only the last value.
        Map<String, Object> kv = new HashMap<>();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        kv.put(StringDecryptor.decrypt("", ""), dm.widthPixels);
        kv.put(StringDecryptor.decrypt("", ""), dm.heightPixels);
        kv.put(StringDecryptor.decrypt("", ""), Build.MODEL);
        kv.put(StringDecryptor.decrypt("", ""), Build.MANUFACTURER);
        kv.put(StringDecryptor.decrypt("", ""), Build.BRAND);
        kv.put(StringDecryptor.decrypt("", ""), Build.VERSION.SDK_INT);
        kv.put(StringDecryptor.decrypt("", ""), Locale.getDefault().getCountry());
        kv.put(StringDecryptor.decrypt("", ""), Locale.getDefault().getLanguage());
        kv.put(StringDecryptor.decrypt("", ""), TimeZone.getDefault().getID());
        String mff = StringDecryptor.decrypt("", "");
        String mf = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt("", ""));
            // A null manager or any failure leaves mf as an empty string, so this key is always
            // present.
            if (telephonyManager != null) mf = telephonyManager.getNetworkOperator();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        kv.put(mff, mf);
        //网络类型联网权限
        String rmf = StringDecryptor.decrypt("", "");
        int networkType = 0;
        try {
            if (PermissionChecker.hasPermission(context, StringDecryptor.decrypt("", ""))) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt("", ""));
                // The network type is read only below API 30 and only when the permission check
                // passes; in every other case 0 is sent.
                if (Build.VERSION.SDK_INT < 30) {
                    networkType = manager.getNetworkType();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        kv.put(rmf, networkType);

        String empty_token = ReportSdk.getInstance().getTag();
        kv.put(StringDecryptor.decrypt("", ""), empty_token);
        //版本号
        String mft = StringDecryptor.decrypt("", "");
        // The lookup runs once per process: a failure stores an empty string rather than null, so
        // it is not retried.
        if (PermissionChecker.KEY_TWO == null) {
            try {
                PermissionChecker.KEY_TWO = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (Throwable e) {
                e.printStackTrace();
                PermissionChecker.KEY_TWO = "";
            }
        }
        kv.put(mft, PermissionChecker.KEY_TWO);
        String mfx = StringDecryptor.decrypt("", "");
        if (PermissionChecker.KEY_THREE == null) {
            try {
                PermissionChecker.KEY_THREE = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Throwable e) {
                e.printStackTrace();
                PermissionChecker.KEY_THREE = "";
            }
        }
        kv.put(mfx, PermissionChecker.KEY_THREE);
        String mf1 = StringDecryptor.decrypt("", "");
        if (PermissionChecker.KEY_ONE == null) {
            try {
                // A null result from Settings.Secure leaves KEY_ONE null, so this lookup repeats
                // on the next call.
                PermissionChecker.KEY_ONE = Settings.Secure.getString(context.getContentResolver(), StringDecryptor.decrypt("", ""));
            } catch (Exception e) {
                PermissionChecker.KEY_ONE = "";
            }
        }
        kv.put(mf1, PermissionChecker.KEY_ONE);
        //包名
        String mf2 = StringDecryptor.decrypt("", "");
        String packageName = context.getPackageName();
        kv.put(mf2, packageName);
        String advId = StringDecryptor.decrypt("", "");
        // A null or empty advertising id is sent as an empty string.
        String advIdValue = TextUtils.isEmpty(ReportManager2.advertisingId) ? "" : ReportManager2.advertisingId;
        kv.put(advId, advIdValue);
        String hostname = StringDecryptor.decrypt("", "");
        String hostnameValue = ReportManager2.reportConfig.getHostName();
        kv.put(hostname, hostnameValue);
        String glm = StringDecryptor.decrypt("", "");
        String glmValue = StringDecryptor.decrypt("", "");
        kv.put(glm, glmValue);
        // Channel is read once from the manifest meta-data and cached
        if (TextUtils.isEmpty(channelId)) {
            try {
                android.content.pm.ApplicationInfo appInfo = ReportManager2.appContext.getPackageManager()
                        .getApplicationInfo(ReportManager2.appContext.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
                // Without manifest meta-data a fixed default is used; with meta-data, getString
                // falls back to its default when the key is absent.
                if (appInfo.metaData != null) {
                    channelId = appInfo.metaData.getString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                    Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + channelId);
                } else {
                    channelId = StringDecryptor.decrypt("", "");
                }
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                channelId = StringDecryptor.decrypt("", "");
            }
        }
        String chs = StringDecryptor.decrypt("", "");
        kv.put(chs, channelId);
        Long firstInstallTime = ReportManager2.getFirstInstallTime();
        kv.put(StringDecryptor.decrypt("", ""), firstInstallTime);
        String installer = ReportManager2.appContext.getPackageManager().getInstallerPackageName(ReportManager2.appContext.getPackageName());
        kv.put(StringDecryptor.decrypt("", ""), TextUtils.isEmpty(installer) ? "" : installer);
        // This is the time of the current call, taken fresh each time and not cached.
        Long currentInstallTime = System.currentTimeMillis();
        kv.put(StringDecryptor.decrypt("", ""), currentInstallTime);
        // The token parameter is added only when a pending token exists, so it is left out
        // entirely otherwise.
        if (!TextUtils.isEmpty(ReportManager2.pendingToken)){
            String currentToken = ReportManager2.pendingToken;
            kv.put(StringDecryptor.decrypt("", ""), currentToken);
        }
        // Read the open counter and store it incremented for the next call
        PrefsStore preferences = ReportPrefs.store;
        // The default is 1, so the first call sends 1 and stores 2, and the second call sends 2.
        // The stored value is saved with apply, which writes asynchronously.
        Long sys_open_count =  preferences.preferences.getLong(StringDecryptor.decrypt("", ""), 1L);
        preferences.preferences.edit().putLong(StringDecryptor.decrypt("", ""), sys_open_count + 1L).apply();
        kv.put(StringDecryptor.decrypt("", ""), sys_open_count);
        for (Map.Entry<String, Object> entry : kv.entrySet()) {
            sb.append(entry.getKey());
            sb.append(StringDecryptor.decrypt("", ""));
            Object v = entry.getValue();
            // Only String values are URL-encoded. Numbers are written through their toString form.
            if (v instanceof String) {
                v = Uri.encode((String) v);
            }
            sb.append(v);
            sb.append(StringDecryptor.decrypt("", ""));
        }
        // Drops the terminator written after the last entry. This relies on the terminator being a
        // single character.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }


}
