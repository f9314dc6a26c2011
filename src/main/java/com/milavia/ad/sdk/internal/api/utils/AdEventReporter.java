/*
 * Builds ad analytics events and passes them to one shared EventReporter obtained from
 * ReporterFactory. Each public report helper picks an event name and an alternating key/value
 * parameter list, then calls report or reportWithFlag. Those two wrap everything in EventParams
 * together with this reporter's name, category and provider. Extra context is added by
 * concatenating arrays: RipInfo fields, the first header pair a subclass supplies, or the device
 * flags built by collectParams. The device flags include a result that is cached in the static
 * MetadataResult.rooted, so later calls reuse it.
 */
package com.milavia.ad.sdk.internal.api.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.internal.api.Record;
import com.milavia.ad.sdk.internal.api.reporter.EventReporter;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;
import com.torvifen.MetadataResult;
import com.torvifen.ReporterFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ad type A is never inspected here; it is handed to EventParams and to the getHeaders and
 * getExtraParams hooks.
 */
public class AdEventReporter<A> {
    /**
     * Static, so every instance and subclass logs through the same reporter.
     */
    public static final EventReporter reporter = ReporterFactory.getReporter();
    public final String name, category, provider;

    public AdEventReporter(String name, String category, String provider) {
        this.name = name;
        this.category = category;
        this.provider = provider;
    }

    /**
     * Passes a null ad, so the event is not tied to a specific ad object.
     */
    public void reportValue(Object value, long timestamp, Record record) {
        report(null, StringDecryptor.decrypt("", ""), timestamp, record, StringDecryptor.decrypt("", ""), value);
    }

    public void reportTagged(A ad, Object value, long timestamp, Record record) {
        report(ad, StringDecryptor.decrypt("", ""), timestamp, record, StringDecryptor.decrypt("", ""), value);
    }

    public void reportEmpty(A ad, long timestamp, Record record) {
        report(ad, StringDecryptor.decrypt("", ""), timestamp, record);
    }

    public void reportGlobalEmpty(long timestamp, Record record) {
        report(null, StringDecryptor.decrypt("", ""), timestamp, record);
    }

    public void reportObject(A ad, Object object, long timestamp, Record record) {
        report(ad, StringDecryptor.decrypt("", ""), timestamp, record, StringDecryptor.decrypt("", ""), object);
    }

    public void reportBasic(A ad, long timestamp, Record record) {
        report(ad, StringDecryptor.decrypt("", ""), timestamp, record);
    }

    /**
     * Sends three key/value pairs, so the varargs array holds six entries in the order key, value,
     * key, type, key, index.
     */
    public void reportMetrics(A ad, long timestamp, Record record, double value, String type, int index) {
        report(ad, StringDecryptor.decrypt("", ""), timestamp, record,
                StringDecryptor.decrypt("", ""), value,
                StringDecryptor.decrypt("", ""), type,
                StringDecryptor.decrypt("", ""), index
        );
    }

    public void reportFlag(A ad, boolean isSuccess, long timestamp, Record record) {
        reportWithFlag(ad, isSuccess, StringDecryptor.decrypt("", ""), timestamp, record);
    }

    /**
     * Example: with a non-empty customEvent, a RipInfo and one header pair, params grows from 6
     * entries to 12 after the RipInfo fields and to 14 after the header pair.
     */
    public void reportWithIndex(A ad, boolean isSuccess, long timestamp, Record record, int index, RipInfo ripInfo, String customEvent) {
        boolean ok = TextUtils.isEmpty(customEvent);
        // Four slots hold the success and index pairs, and two more are reserved in front when a
        // custom event name is given.
        Object[] params = new Object[(ok ? 0 : 2) + 4];
        int i = 0;
        if (!ok) {
            params[i++] = StringDecryptor.decrypt("", "");
            params[i++] = customEvent;
        }
        params[i++] = StringDecryptor.decrypt("", "");
        params[i++] = isSuccess;
        params[i++] = StringDecryptor.decrypt("", "");
        // This is the last slot, so i is not advanced.
        params[i] = index;
        // RipInfo fields go after the success and index pairs here, unlike the ripper helpers
        // below, which put them first.
        if (ripInfo != null) {
            params = mergeArrays(params, extractRipperParams(ripInfo));
        }
        // Only the first header pair is sent, and a null or empty list from getHeaders adds
        // nothing.
        List<Pair<String, String>> headers = getHeaders(ad);
        if (headers != null && !headers.isEmpty()) {
            Pair<String, String> item = headers.get(0);
            params = mergeArrays(params, new Object[]{item.first, item.second});
        }
        report(ad, StringDecryptor.decrypt("", ""), timestamp, record, params);
    }

    public void reportSimpleEvent(A ad, long timestamp, Record record) {
        report(ad, StringDecryptor.decrypt("", ""), timestamp, record);
    }

    /**
     * Device flags from collectParams follow the RipInfo fields, and the success flag travels on
     * EventParams rather than in params.
     */
    public void reportWithRipperFlag(A ad, boolean isSuccess, long timestamp, Record record, RipInfo ripInfo, String customEvent) {
        Object[] params = collectParams(customEvent);
        if (ripInfo != null) {
            params = mergeArrays(extractRipperParams(ripInfo), params);
        }
        reportWithFlag(ad, isSuccess, StringDecryptor.decrypt("", ""), timestamp, record, params);
    }

    public void reportWithRipper(A ad, boolean isSuccess, long timestamp, Record record, RipInfo ripInfo, String customEvent) {
        Object[] params = collectParams(customEvent);
        if (ripInfo != null) {
            params = mergeArrays(extractRipperParams(ripInfo), params);
        }
        reportWithFlag(ad, isSuccess, StringDecryptor.decrypt("", ""), timestamp, record, params);
    }

    /**
     * The success flag is always false on this path; use reportWithFlag to set it.
     */
    public final void report(A ad, String event, long timestamp, Record record, Object... params) {
        reporter.logEvent(StringDecryptor.decrypt("", ""), new EventParams(this, timestamp, record, event, false, params, ad));
    }

    public final void reportWithFlag(A ad, boolean isSuccess, String event, long timestamp, Record record, Object... params) {
        reporter.logEvent(StringDecryptor.decrypt("", ""), new EventParams(this, timestamp, record, event, isSuccess, params, ad));
    }

    /**
     * Overridable hook that returns null here; subclasses may supply per-event pairs.
     */
    public List<Pair<String, Object>> getExtraParams(A ad, String event) {
        return null;
    }

    /**
     * Overridable hook; returning null or an empty list means reportWithIndex sends no header
     * pair.
     */
    public List<Pair<String, String>> getHeaders(A ad) {
        return null;
    }

    /**
     * ripInfo must be non-null; every caller in this class checks it first. The result always has
     * six entries, three key/value pairs.
     */
    public final Object[] extractRipperParams(RipInfo ripInfo) {
        return new Object[]{
                StringDecryptor.decrypt("", ""), ripInfo.legacyId,
                StringDecryptor.decrypt("", ""), ripInfo.placementId,
                StringDecryptor.decrypt("", ""), ripInfo.sdkVersion
        };
    }

    /**
     * Returns 8 entries, or 10 when event is non-empty with the event pair first. Example:
     * collectParams("x") fills indexes 0 to 9 with five key/value pairs ending in the list flag.
     */
    public final Object[] collectParams(String event) {
        boolean ok = TextUtils.isEmpty(event);
        int adEventSize = ok ? 0 : 2;
        Object[] params = new Object[adEventSize + 8];
        int i = 0;
        if (!ok) {
            params[i++] = StringDecryptor.decrypt("", "");
            params[i++] = event;
        }
        params[i++] = StringDecryptor.decrypt("", "");
        // The default of 0 makes a missing setting read as false.
        params[i++] = Settings.Secure.getInt(AdSdk.getAppContext().getContentResolver(), StringDecryptor.decrypt("", ""), 0) != 0;
        params[i++] = StringDecryptor.decrypt("", "");
        // Root check: computed once, then cached in MetadataResult.rooted
        if (MetadataResult.rooted == null) {
            String propertyName = StringDecryptor.decrypt("", "");
            String propertyValue = null;
            try {
                // The property is read through reflection on a static method found by name; any
                // failure leaves propertyValue null, so the file scan below decides.
                Class<?> propertiesClass = Class.forName(StringDecryptor.decrypt("", ""));
                Object value = propertiesClass.getMethod(StringDecryptor.decrypt("", ""), String.class).invoke(null, propertyName);
                if (value != null) {
                    propertyValue = (String) value;
                }
            } catch (Exception ignored) {
            }
            boolean rooted;
            // A matching property value alone sets the flag to true; otherwise the flag depends on
            // finding a file.
            if (propertyValue == null || !StringDecryptor.decrypt("", "").equals(propertyValue)) {
                String pathEnv = System.getenv(StringDecryptor.decrypt("", ""));
                String[] dirs;
                // When the environment variable is unset or empty, a fixed list of eight
                // directories is scanned instead.
                if (TextUtils.isEmpty(pathEnv)) {
                    dirs = new String[]{StringDecryptor.decrypt("", ""),
                            StringDecryptor.decrypt("", ""),
                            StringDecryptor.decrypt("", ""),
                            StringDecryptor.decrypt("", ""),
                            StringDecryptor.decrypt("", ""),
                            StringDecryptor.decrypt("", ""),
                            StringDecryptor.decrypt("", ""),
                            StringDecryptor.decrypt("", "")};
                } else {
                    assert pathEnv != null;
                    dirs = pathEnv.split(StringDecryptor.decrypt("", ""));
                }
                rooted = false;
                for (String dir : dirs) {
                    // The scan stops at the first directory that contains the named file.
                    if (new File(dir, StringDecryptor.decrypt("", "")).exists()) {
                        rooted = true;
                        break;
                    }
                }
            } else {
                rooted = true;
            }
            // Once stored, later calls skip both the property lookup and the file scan.
            MetadataResult.rooted = rooted;
        }
        params[i++] = MetadataResult.rooted.booleanValue();
        params[i++] = StringDecryptor.decrypt("", "");
        boolean connected;
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) AdSdk.getAppContext().getSystemService(StringDecryptor.decrypt("", ""));
            // getNetworkInfo can return null, and the service lookup or cast can fail; each of
            // these lands in the catch and reports false.
            connected = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN).isConnectedOrConnecting();
        } catch (Exception e) {
            connected = false;
        }
        params[i++] = connected;
        params[i++] = StringDecryptor.decrypt("", "");
        // Colon-separated list read from secure settings when the flag setting is 1
        Context context = AdSdk.getAppContext();
        List<String> vpnList = new ArrayList<>();
        try {
            // getInt without a default throws when the setting is absent, and the catch leaves the
            // list empty.
            int networkCount = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(), StringDecryptor.decrypt("", ""));
            TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
            // The string setting is split only when this value is exactly 1.
            if (networkCount == 1) {
                String settingValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), StringDecryptor.decrypt("", ""));
                if (settingValue != null) {
                    mStringColonSplitter.setString(settingValue);
                    while (mStringColonSplitter.hasNext()) {
                        vpnList.add(mStringColonSplitter.next());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Only whether the list has any entries is reported, not its contents.
        params[i] = !vpnList.isEmpty();
        return params;
    }

    /**
     * Concatenates in argument order into a new Object[], for example [a, b] and [c] give [a, b,
     * c].
     */
    public final Object[] mergeArrays(Object[]... arrays) {
        List<Object> list = new ArrayList<>();
        for (Object[] array : arrays) {
            list.addAll(Arrays.asList(array));
        }
        return list.toArray();
    }

    /**
     * Static accessors take the raw type, so they work for a reporter of any ad type.
     */
    public static String getProvider(AdEventReporter reporter) {
        return reporter.provider;
    }

    public static String getCategory(AdEventReporter reporter) {
        return reporter.category;
    }

    public static String getName(AdEventReporter reporter) {
        return reporter.name;
    }
}
