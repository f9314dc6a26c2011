// Stand-in for AppMetrica's YandexMetricaConfig: the activation settings, built by its Builder and
// copied by the copy constructor.
package com.yandex.metrica;

import android.location.Location;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class YandexMetricaConfig {
    public final String apiKey;
    public final String appVersion;
    public final Integer sessionTimeout;
    public final Boolean crashReporting;
    public final Boolean nativeCrashReporting;
    public final Location location;
    public final Boolean locationTracking;
    public final Boolean logs;
    public final PreloadInfo preloadInfo;
    public final Boolean firstActivationAsUpdate;
    public final Boolean statisticsSending;
    public final Integer maxReportsInDatabaseCount;
    public final Map<String, String> errorEnvironment;
    public final String userProfileID;
    public final Boolean revenueAutoTrackingEnabled;
    public final Boolean sessionsAutoTrackingEnabled;
    public final Boolean appOpenTrackingEnabled;

    protected YandexMetricaConfig(Builder builder) {
        apiKey = builder.apiKey;
        appVersion = builder.appVersion;
        sessionTimeout = builder.sessionTimeout;
        crashReporting = builder.crashReporting;
        nativeCrashReporting = builder.nativeCrashReporting;
        location = builder.location;
        locationTracking = builder.locationTracking;
        logs = builder.logs;
        preloadInfo = builder.preloadInfo;
        firstActivationAsUpdate = builder.firstActivationAsUpdate;
        statisticsSending = builder.statisticsSending;
        maxReportsInDatabaseCount = builder.maxReportsInDatabaseCount;
        errorEnvironment = builder.errorEnvironment.isEmpty() ? null : Collections.unmodifiableMap(new LinkedHashMap<>(builder.errorEnvironment));
        userProfileID = builder.userProfileID;
        revenueAutoTrackingEnabled = builder.revenueAutoTrackingEnabled;
        sessionsAutoTrackingEnabled = builder.sessionsAutoTrackingEnabled;
        appOpenTrackingEnabled = builder.appOpenTrackingEnabled;
    }

    protected YandexMetricaConfig(YandexMetricaConfig source) {
        apiKey = source.apiKey;
        appVersion = source.appVersion;
        sessionTimeout = source.sessionTimeout;
        crashReporting = source.crashReporting;
        nativeCrashReporting = source.nativeCrashReporting;
        location = source.location;
        locationTracking = source.locationTracking;
        logs = source.logs;
        preloadInfo = source.preloadInfo;
        firstActivationAsUpdate = source.firstActivationAsUpdate;
        statisticsSending = source.statisticsSending;
        maxReportsInDatabaseCount = source.maxReportsInDatabaseCount;
        errorEnvironment = source.errorEnvironment;
        userProfileID = source.userProfileID;
        revenueAutoTrackingEnabled = source.revenueAutoTrackingEnabled;
        sessionsAutoTrackingEnabled = source.sessionsAutoTrackingEnabled;
        appOpenTrackingEnabled = source.appOpenTrackingEnabled;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;
        private String appVersion;
        private Integer sessionTimeout;
        private Boolean crashReporting;
        private Boolean nativeCrashReporting;
        private Location location;
        private Boolean locationTracking;
        private Boolean logs;
        private PreloadInfo preloadInfo;
        private Boolean firstActivationAsUpdate;
        private Boolean statisticsSending;
        private Integer maxReportsInDatabaseCount;
        private final Map<String, String> errorEnvironment = new LinkedHashMap<>();
        private String userProfileID;
        private Boolean revenueAutoTrackingEnabled;
        private Boolean sessionsAutoTrackingEnabled;
        private Boolean appOpenTrackingEnabled;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withLogs() {
            this.logs = true;
            return this;
        }

        public Builder withErrorEnvironmentValue(String key, String value) {
            errorEnvironment.put(key, value);
            return this;
        }

        public Builder handleFirstActivationAsUpdate(boolean value) {
            this.firstActivationAsUpdate = value;
            return this;
        }

        public Builder withAppVersion(String value) {
            this.appVersion = value;
            return this;
        }

        public Builder withSessionTimeout(int value) {
            this.sessionTimeout = value;
            return this;
        }

        public Builder withCrashReporting(boolean value) {
            this.crashReporting = value;
            return this;
        }

        public Builder withNativeCrashReporting(boolean value) {
            this.nativeCrashReporting = value;
            return this;
        }

        public Builder withLocation(Location value) {
            this.location = value;
            return this;
        }

        public Builder withLocationTracking(boolean value) {
            this.locationTracking = value;
            return this;
        }

        public Builder withPreloadInfo(PreloadInfo value) {
            this.preloadInfo = value;
            return this;
        }

        public Builder withStatisticsSending(boolean value) {
            this.statisticsSending = value;
            return this;
        }

        public Builder withMaxReportsInDatabaseCount(int value) {
            this.maxReportsInDatabaseCount = value;
            return this;
        }

        public Builder withUserProfileID(String value) {
            this.userProfileID = value;
            return this;
        }

        public Builder withRevenueAutoTrackingEnabled(boolean value) {
            this.revenueAutoTrackingEnabled = value;
            return this;
        }

        public Builder withSessionsAutoTrackingEnabled(boolean value) {
            this.sessionsAutoTrackingEnabled = value;
            return this;
        }

        public Builder withAppOpenTrackingEnabled(boolean value) {
            this.appOpenTrackingEnabled = value;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(this);
        }
    }
}
