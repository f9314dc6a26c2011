/*
 * Keeps the SDK's process-wide state in static fields and sets it up once through initialize,
 * which must run on the main thread. initialize checks the config, stores it, reads persisted
 * values from ReportStore's preferences, picks the analytics sink, records start timings in Stats
 * and marks SdkCore initialized. Other methods mostly read or replace that state. getAdNetwork
 * refuses to run before initialize, and getAppContext needs a stored config.
 */
package com.milavia.ad.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.milavia.ad.sdk.internal.api.flavor.Flavors;
import com.torvifen.AdEventListener;
import com.torvifen.AdSourceManager;
import com.torvifen.ReportStore;
import com.torvifen.SdkCore;
import com.torvifen.Stats;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AdSdk {
    // Decoded on class load; the results are not kept.
    static {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
    }

    /**
     * Turned true only near the end of a successful initialize and never reset in this class, so
     * later initialize calls return false.
     */
    public static volatile boolean initialized = false;
    public static AdEventListener analyticsSink;
    public static AdConfig2 config;
    public static volatile boolean started = false;
    public static int sessionCount = 0;
    public static volatile Map<String, Set<String>> sourceKeys;
    public static volatile RevenueCallback revenueCallback;
    public static Set<String> enabledSources =
            Collections.unmodifiableSet(new HashSet<String>());
    /**
     * updateTrackedEvents always replaces this set as a whole and never changes it in place, so a
     * reader's set stays the same while it iterates.
     */
    public static Set<Pair<String, String>> trackedEvents =
            Collections.unmodifiableSet(new HashSet<Pair<String, String>>());

    /**
     * The checks run in order. A null config or null deviceId throws IllegalArgumentException, and
     * a call off the main looper throws IllegalStateException. A repeat call after success returns
     * false and changes no state.
     */
    public static boolean initialize(AdConfig2 adConfig, AdEventTracker tracker, InitCallback callback) {
        if (adConfig == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt("", ""));
        } else if (adConfig.deviceId == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt("", ""));
        } else if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(StringDecryptor.decrypt("", ""));
        } else if (initialized) {
            boolean autoLoad = config.autoLoad;
            return false;
        } else {
            // The config is stored before the autoLoad check below. If that check throws,
            // getConfig returns this config while initialized stays false.
            config = adConfig;
            // With autoLoad on, both userId and version must be non-empty. For example, autoLoad
            // true with a null version throws, while autoLoad false skips the check.
            if ((TextUtils.isEmpty(adConfig.userId) || TextUtils.isEmpty(adConfig.version)) &&
                    config.autoLoad) {
                throw new RuntimeException(StringDecryptor.decrypt("", ""));
            }

            SharedPreferences prefs = ReportStore.prefs;
            config.consent.destroyed = prefs.getBoolean(StringDecryptor.decrypt("", ""), true);
            adConfig.session.setListener(callback);
            Flavors.flavor.init(adConfig.context);
            // Writes the current time only when the stored value is missing or not positive, so it
            // keeps the time of the first initialize that reached this line.
            if (prefs.getLong(StringDecryptor.decrypt("", ""), 0L) <= 0L) {
                prefs.edit().putLong(StringDecryptor.decrypt("", ""), System.currentTimeMillis()).apply();
            }

            if (tracker != null) {
                // A tracker that already implements AdEventListener is used as is; any other is
                // wrapped so that its track calls receive the listener events.
                if (tracker instanceof AdEventListener) {
                    analyticsSink = (AdEventListener) tracker;
                } else {
                    analyticsSink = new AdEventForwarder(tracker);
                }
            }

            Stats.Counters counters = Stats.counters;
            // Stats.hits holds the wall-clock start time and Stats.misses the thread CPU time.
            // counters.clicks below becomes the wall-clock milliseconds spent between here and
            // marking SdkCore initialized.
            Stats.hits = System.currentTimeMillis();
            Stats.misses = SystemClock.currentThreadTimeMillis();
            initialized = true;
            SdkCore.initCallback = callback;
            SdkCore.setInitialized(true);
            AdSourceManager adNetwork = SdkCore.adNetwork;
            counters.clicks = System.currentTimeMillis() - Stats.hits;
            SystemClock.currentThreadTimeMillis();
            long threadStart = Stats.misses;
            return true;
        }
    }

    /**
     * Copies the current set, adds or removes the given pairs, then publishes a new unmodifiable
     * set. For example, {(a,b)} plus {(c,d)} becomes {(a,b),(c,d)}, and removing a pair that isn't
     * there leaves the set equal. A null events set throws NullPointerException.
     */
    public static void updateTrackedEvents(boolean add, Set<Pair<String, String>> events) {
        Set<Pair<String, String>> tmp = new HashSet<>(trackedEvents);
        if (add) {
            tmp.addAll(events);
        } else {
            tmp.removeAll(events);
        }

        AdSdk.trackedEvents = Collections.unmodifiableSet(tmp);
    }

    public static void addTrackedEvents(Set<Pair<String, String>> events) {
        updateTrackedEvents(true, events);
    }

    public static AdNetwork getAdNetwork() {
        if (!initialized) {
            throw new RuntimeException(StringDecryptor.decrypt("", ""));
        } else {
            return SdkCore.adNetwork;
        }
    }

    public static AdConfig2 getConfig() {
        return config;
    }

    public static AdEventListener getAnalyticsSink() {
        return analyticsSink;
    }

    public static int getSessionCount() {
        return sessionCount;
    }

    /**
     * A null callback is ignored, so once a callback is set it can be replaced but not cleared.
     */
    public static void setRevenueCallback(RevenueCallback callback) {
        if (callback == null) {
            return;
        }
        revenueCallback = callback;
    }

    /**
     * Throws NullPointerException until initialize has stored a config; isAutoLoadEnabled returns
     * false in that case instead.
     */
    public static Context getAppContext() {
        return config.context;
    }

    public static Map<String, Set<String>> getSourceKeys() {
        return sourceKeys;
    }

    public static Set<String> getEnabledSources() {
        return enabledSources;
    }

    public static boolean isAutoLoadEnabled() {
        return config != null && config.autoLoad;
    }

    public static RevenueCallback getRevenueCallback() {
        return revenueCallback;
    }

    public interface InitCallback {
        void onInitStarted();

        void onInitFailed(String reason);

        void onComplete();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isStarted() {
        return started;
    }

    public static boolean isNativeEnabled() {
        return SdkCore.nativeEnabled;
    }

    public static void setSessionCount(int count) {
        sessionCount = count;
    }

    public static Set<Pair<String, String>> getTrackedEvents() {
        return trackedEvents;
    }
}
