/* Stand-in for the FairBid SDK's internal utilities: the clocks its timers read and a reflective
 * read of a static field (a network SDK's version), so the compiler does not inline it; whether
 * the app declares an activity; JSON for a log; the app's name, the device's country, locale and
 * kind (an Amazon device, an emulator) that device reports carry. */
package com.fyber.fairbid.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class Utils {
    public Utils() {
    }

    /** Whether the device is made by Amazon (a Fire device). */
    public boolean isRunningOnAmazonDevice() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Whether the app runs on an emulator rather than a device. */
    public boolean isEmulator() {
        return Build.FINGERPRINT != null && (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown"))
                || Build.MODEL != null && (Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for"))
                || Build.PRODUCT != null && Build.PRODUCT.contains("sdk");
    }

    /** The hex digest of the string's UTF-8 bytes with the named algorithm (e.g. "SHA512"), or null if it is unknown. */
    public static String generateDigestForString(String value, String algorithm) {
        try {
            String name = algorithm.startsWith("SHA") && !algorithm.contains("-") ? "SHA-" + algorithm.substring(3) : algorithm;
            byte[] digest = java.security.MessageDigest.getInstance(name).digest(value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.ENGLISH, "%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** The app's label, or its package name when it has none. */
    public static String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label != null ? label.toString() : context.getPackageName();
    }

    /** The country of the SIM, else of the network, else of the locale; upper case. */
    public static String getCountryIso(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = null;
        if (telephony != null) {
            country = telephony.getSimCountryIso();
            if (country == null || country.isEmpty()) {
                country = telephony.getNetworkCountryIso();
            }
        }
        if (country == null || country.isEmpty()) {
            Locale locale = getLocale(context);
            country = locale != null ? locale.getCountry() : "";
        }
        return country.toUpperCase(Locale.US);
    }

    /** The locale the app's resources are shown in. */
    public static Locale getLocale(Context context) {
        if (context.getResources().getConfiguration().getLocales().isEmpty()) {
            return Locale.getDefault();
        }
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** The named static field's value, or the default when the class or field is absent. */
    @SuppressWarnings("unchecked")
    public static <T> T getValueWithoutInlining(String className, String fieldName, T defaultValue) {
        try {
            Object value = Class.forName(className).getField(fieldName).get(null);
            return value != null ? (T) value : defaultValue;
        } catch (Exception | LinkageError e) {
            return defaultValue;
        }
    }

    /** Whether the app's manifest declares the activity. */
    public static boolean activityExistsInPackage(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** The JSON indented for a log, or "null" when there is none or it cannot be printed. */
    public static String safeJsonPrettyPrint(JSONObject json) {
        if (json == null) {
            return "null";
        }
        try {
            return json.toString(2);
        } catch (JSONException e) {
            return json.toString();
        }
    }

    /** The JSON object under the key, or an empty one when the parent or the entry is missing. */
    public static JSONObject getJSONEntryOrEmpty(JSONObject json, String key) {
        JSONObject entry = json != null ? json.optJSONObject(key) : null;
        return entry != null ? entry : new JSONObject();
    }

    /** The app is built debuggable. */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Wall-clock time in milliseconds. */
    public static class ClockHelper {
        public long getCurrentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    public static class Clock extends ClockHelper {
    }
}
