/*
 * Collects SDK settings in a mutable builder and freezes them into an AdConfig2 with final fields.
 * The builder's setters store values and return the builder for chaining. Its static getters feed
 * the AdConfig2 constructor, and build() passes the builder itself to that constructor. Each built
 * config also gets its own fresh consent state and pending queue, which the builder does not hold.
 */
package com.milavia.ad.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.elrovik.animalcrushmatch.StringDecryptor;

public final class AdConfig2 {

    /**
     * The constructor sets the defaults: debug, testMode, logEnabled and autoLoad start false,
     * enabled starts true, and the strings stay null until set. No setter touches enabled or
     * blockedNames, so blockedNames stays empty unless its public set is filled directly.
     */
    public static class AdConfigBuilder {

        public final Context context;
        public boolean testMode;
        public boolean logEnabled;
        public boolean enabled;
        public String deviceId;
        public String adUnitId;
        public final Set<String> blockedNames;
        public String channel;
        public String appId;
        public final Map<String, AdConfig3> sourceListeners;
        public boolean autoLoad;
        public boolean debug;
        public String userId;
        public String version;

        public AdConfig2 build() {
            return new AdConfig2(this);
        }

        public AdConfigBuilder(@NonNull Context context) {
            this.debug = false;
            this.testMode = false;
            this.logEnabled = false;
            this.autoLoad = false;
            this.enabled = true;
            this.blockedNames = new HashSet<>();
            this.sourceListeners = new HashMap<>();
            // Only the application context is kept, so a builder made from an Activity does not
            // hold on to that Activity.
            this.context = context.getApplicationContext();
        }

        public AdConfigBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public AdConfigBuilder setAdUnitId(@NonNull String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public AdConfigBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public AdConfigBuilder setAppId(@NonNull String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Each of the four add...Listener methods stores its listener under a key from
         * StringDecryptor.decrypt. Because this is a HashMap put, a second listener under the same
         * key replaces the first rather than joining it.
         */
        public AdConfigBuilder addLoadListener(AdConfig3 listener) {
            this.sourceListeners.put(StringDecryptor.decrypt("", ""), listener);
            return this;
        }

        public AdConfigBuilder setVersion(String version) {
            this.version = version;
            return this;
        }

        public AdConfigBuilder addClickListener(AdConfig3 listener) {
            this.sourceListeners.put(StringDecryptor.decrypt("", ""), listener);
            return this;
        }

        public AdConfigBuilder addRewardListener(AdConfig3 listener) {
            this.sourceListeners.put(StringDecryptor.decrypt("", ""), listener);
            return this;
        }

        public AdConfigBuilder setAutoLoad(boolean autoLoad) {
            this.autoLoad = autoLoad;
            return this;
        }

        public AdConfigBuilder addCloseListener(AdConfig3 listener) {
            this.sourceListeners.put(StringDecryptor.decrypt("", ""), listener);
            return this;
        }

        public AdConfigBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public AdConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AdConfigBuilder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public AdConfigBuilder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        /**
         * These static getters read the builder's fields for the AdConfig2 constructor. They
         * return the live values, so getBlockedNames hands back the builder's own mutable set.
         */
        public static String getAdUnitId(AdConfigBuilder builder) {
            return builder.adUnitId;
        }

        public static boolean isTestMode(AdConfigBuilder builder) {
            return builder.testMode;
        }

        public static boolean isLogEnabled(AdConfigBuilder builder) {
            return builder.logEnabled;
        }

        public static boolean isAutoLoad(AdConfigBuilder builder) {
            return builder.autoLoad;
        }

        public static String getDeviceId(AdConfigBuilder builder) {
            return builder.deviceId;
        }

        public static boolean isEnabled(AdConfigBuilder builder) {
            return builder.enabled;
        }

        public static String getAppId(AdConfigBuilder builder) {
            return builder.appId;
        }

        public static Set getBlockedNames(AdConfigBuilder builder) {
            return builder.blockedNames;
        }

        public static Context getContext(AdConfigBuilder builder) {
            return builder.context;
        }

        public static boolean isDebug(AdConfigBuilder builder) {
            return builder.debug;
        }

        public static String getChannel(AdConfigBuilder builder) {
            return builder.channel;
        }

        public static String getVersion(AdConfigBuilder builder) {
            return builder.version;
        }

        public static String getUserId(AdConfigBuilder builder) {
            return builder.userId;
        }
    }

    /**
     * A new PendingQueue for each config; AdSdk.initialize registers its InitCallback here through
     * setListener.
     */
    public final PendingQueue session;
    public final String version;
    public final String appId;
    public final boolean enabled;
    public final String channel;
    public final Set<String> blockedNames;
    public final Context context;
    public final boolean autoLoad;
    public final String adUnitId;
    /**
     * A new AdState for each config; AdSdk.initialize fills its destroyed flag from shared
     * preferences.
     */
    public final AdState consent;
    public final String deviceId;
    public final Map<String, AdConfig3> sourceListeners;
    public final boolean testMode;
    public final String userId;
    public final boolean debug;

    /**
     * Copies each builder value at this moment, so builder setters called after build() change no
     * flag or string here.
     */
    public AdConfig2(AdConfigBuilder builder) {
        this.context = AdConfigBuilder.getContext(builder);
        this.appId = AdConfigBuilder.getAppId(builder);
        this.adUnitId = AdConfigBuilder.getAdUnitId(builder);
        this.debug = AdConfigBuilder.isDebug(builder);
        this.testMode = AdConfigBuilder.isTestMode(builder);
        AdConfigBuilder.isLogEnabled(builder);
        this.autoLoad = AdConfigBuilder.isAutoLoad(builder);
        this.enabled = AdConfigBuilder.isEnabled(builder);
        this.deviceId = AdConfigBuilder.getDeviceId(builder);
        // An unmodifiable view over the builder's set, not a copy. Callers can't change it through
        // this field, but names added to the builder's set later still show up here.
        this.blockedNames = Collections.unmodifiableSet(AdConfigBuilder.getBlockedNames(builder));
        // The same map object as the builder's, so listeners added to the builder after build()
        // also appear in this config.
        this.sourceListeners = builder.sourceListeners;
        this.consent = new AdState();
        this.session = new PendingQueue();
        this.userId = AdConfigBuilder.getUserId(builder);
        this.version = AdConfigBuilder.getVersion(builder);
        this.channel = AdConfigBuilder.getChannel(builder);
    }
}
