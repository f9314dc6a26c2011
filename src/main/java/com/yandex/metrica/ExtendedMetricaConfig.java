/*
 * Application configuration that extends YandexMetricaConfig with extra optional values, built
 * through a builder that holds a base YandexMetricaConfig.Builder alongside its own fields. Some
 * setters write to the base builder and end up in superclass fields; others set builder fields
 * that the constructor copies into the extended ones, and several settings exist on both paths
 * under similar names. toBuilder turns any YandexMetricaConfig back into a builder, copying set
 * base values and, for an extended config, tags, crashFilter, buildId, appBuildNumber,
 * dispatchPeriod and errorEnvironment.
 */
package com.yandex.metrica;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.metrica.impl.core.ValueChecks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Extended configuration to be used to initialize the app.
 */
public class ExtendedMetricaConfig extends YandexMetricaConfig {

    /**
     * Unmodifiable view of the list given to setTags, or null when none was given or when built by
     * the wrapping constructor.
     */
    @Nullable
    public final List<String> tags;

    @Nullable
    public final String buildId;

    /**
     * Holds the map passed to setAppEnvironment, as an unmodifiable view, or null; there is no
     * separate extras setter.
     */
    @Nullable
    public final Map<String, String> extras;

    @Nullable
    public final Integer appBuildNumber;

    /**
     * Hides the base field of the same name; only setMaxReportsInDatabaseCount fills this one,
     * while applyMaxReportsInDatabaseCount fills the base one.
     */
    @Nullable
    public final Integer maxReportsInDatabaseCount;

    @Nullable
    public final Integer dispatchPeriod;

    /**
     * Hides the base appVersion; setAppVersion writes the base value, and the builder offers no
     * setter for this field, so it is null unless the builder field is assigned directly.
     */
    @Nullable
    public final String appVersion;

    /**
     * Non-null view of the builder's map when built from a Builder, null from the wrapping
     * constructor; separate from the base error environment fed by setErrorEnvironmentValue.
     */
    @Nullable
    public final Map<String, String> errorEnvironment;

    @Nullable
    public final Boolean appEnvironmentEnabled;

    /**
     * Set by setLoggingEnabled only; enableLogs turns on the base logs flag instead.
     */
    @Nullable
    public final Boolean loggingEnabled;

    /**
     * Set by setSessionTrackingEnabled; unrelated to the inherited sessionsAutoTrackingEnabled set
     * through setSessionsAutoTrackingEnabled.
     */
    @Nullable
    public final Boolean sessionTrackingEnabled;

    /**
     * Stored as given; toBuilder carries it over along with tags.
     */
    @Nullable
    public final ThrowableFilter crashFilter;

    /**
     * Base values come from configBuilder; extended ones are taken from the builder fields at this
     * moment, with maps and list wrapped in unmodifiable views rather than copied, so builder
     * edits after build show through them.
     */
    public ExtendedMetricaConfig(@NonNull final Builder builder) {
        super(builder.configBuilder);
        appBuildNumber = builder.appBuildNumber;
        tags = builder.tags == null ? null : Collections.unmodifiableList(builder.tags);
        buildId = builder.buildId;
        extras = builder.extras == null ? null : Collections.unmodifiableMap(builder.extras);
        maxReportsInDatabaseCount = builder.maxReportsInDatabaseCount;
        dispatchPeriod = builder.dispatchPeriod;
        appVersion = builder.appVersion;
        errorEnvironment = Collections.unmodifiableMap(builder.errorEnvironment);
        appEnvironmentEnabled = builder.appEnvironmentEnabled;
        loggingEnabled = builder.loggingEnabled;
        sessionTrackingEnabled = builder.sessionTrackingEnabled;
        crashFilter = builder.crashFilter;
    }

    /**
     * Keeps every base value of metricaConfig and leaves all extended fields null, even when
     * metricaConfig is itself an ExtendedMetricaConfig.
     */
    public ExtendedMetricaConfig(@NonNull final YandexMetricaConfig metricaConfig) {
        super(metricaConfig);
        buildId = null;
        extras = null;
        appBuildNumber = null;
        dispatchPeriod = null;
        maxReportsInDatabaseCount = null;
        appVersion = null;
        errorEnvironment = null;
        appEnvironmentEnabled = null;
        loggingEnabled = null;
        tags = null;
        sessionTrackingEnabled = null;
        crashFilter = null;
    }

    @NonNull
    public static Builder newBuilder(@NonNull String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        /**
         * Final and never null, so every built config gets a non-null errorEnvironment; insertion
         * order is kept, and putting an existing key replaces its value in place.
         */
        @NonNull
        public final LinkedHashMap<String, String> errorEnvironment = new LinkedHashMap<String, String>();

        /**
         * Receives every setter that targets the base config; build passes it to the
         * YandexMetricaConfig constructor.
         */
        @NonNull
        public YandexMetricaConfig.Builder configBuilder;

        @Nullable
        public Integer appBuildNumber;

        @Nullable
        public String buildId;

        /**
         * Filled only by setAppEnvironment.
         */
        @Nullable
        public Map<String, String> extras;

        @Nullable
        public Integer maxReportsInDatabaseCount;

        @Nullable
        public Integer dispatchPeriod;

        /**
         * No setter writes this; setAppVersion goes to configBuilder.
         */
        @Nullable
        public String appVersion;

        @Nullable
        public Boolean appEnvironmentEnabled;

        @Nullable
        public Boolean loggingEnabled;

        @Nullable
        public Boolean sessionTrackingEnabled;

        @Nullable
        public List<String> tags;

        @Nullable
        public ThrowableFilter crashFilter;

        public Builder(@NonNull String apiKey) {
            this.configBuilder = YandexMetricaConfig.newConfigBuilder(apiKey);
        }

        /**
         * Enable logs.
         *
         * @return this instance of {@link ExtendedMetricaConfig.Builder}.
         */
        @NonNull
        public Builder enableLogs() {
            // Switches the base logs flag on; this builder has no call that turns it off.
            configBuilder.withLogs();
            return this;
        }

        /**
         * Enable or disable crash reporting.
         *
         * @param crashReporting Set to false to disable crash reporting.
         *
         * @return this instance of {@link ExtendedMetricaConfig.Builder}.
         */
        @NonNull
        public Builder setCrashReporting(boolean crashReporting) {
            configBuilder.withCrashReporting(crashReporting);
            return this;
        }

        /**
         * Enable or disable native crash reporting.
         *
         * @param nativeCrashReporting Set to false to disable native crash reporting.
         *
         * @return this instance of {@link ExtendedMetricaConfig.Builder}.
         */
        @NonNull
        public Builder setNativeCrashReporting(boolean nativeCrashReporting) {
            configBuilder.withNativeCrashReporting(nativeCrashReporting);
            return this;
        }

        @NonNull
        public Builder setLoggingEnabled(boolean loggingEnabled) {
            // Writes the extended loggingEnabled field only, independent of the base flag that
            // enableLogs sets.
            this.loggingEnabled = loggingEnabled;

            return this;
        }

        @NonNull
        public Builder setSessionTrackingEnabled(boolean sessionTrackingEnabled) {
            // Extended field only; the flag MetricaStarter.activate reads before starting session
            // tracking is the inherited sessionsAutoTrackingEnabled, not this one.
            this.sessionTrackingEnabled = sessionTrackingEnabled;
            return this;
        }

        @NonNull
        public Builder setAppEnvironment(@Nullable final Map<String, String> appEnvironment,
                                         @Nullable final Boolean appEnvironmentEnabled) {
            // Either argument may be null and each is stored as given; the map becomes extras by
            // reference and is wrapped, not copied, at build.
            this.appEnvironmentEnabled = appEnvironmentEnabled;
            this.extras = appEnvironment;

            return this;
        }

        /**
         * Put a value into the error environment of the extended config.
         *
         * @param key   Uniquely identifies the value.
         * @param value Custom error environment value.
         * @return this instance of {@link ExtendedMetricaConfig.Builder}.
         */
        @NonNull
        public Builder putErrorEnvironment(@NonNull String key, @Nullable String value) {
            // Goes to the extended map only; a repeated key overwrites the earlier value.
            errorEnvironment.put(key, value);
            return this;
        }

        /**
         * Pass an error environment value to the base config builder.
         *
         * @param key   Uniquely identifies the value.
         * @param value Custom error environment value.
         * @return this instance of {@link ExtendedMetricaConfig.Builder}.
         */
        @NonNull
        public Builder setErrorEnvironmentValue(@NonNull String key, @Nullable String value) {
            // Feeds the base builder's error environment, which toBuilder rebuilds from; entries
            // put with putErrorEnvironment are not seen there.
            configBuilder.withErrorEnvironmentValue(key, value);
            return this;
        }


        /**
         * Set the application version.
         *
         * @param appVersion new appVersion value
         * @return this instance of {@link ExtendedMetricaConfig.Builder}.
         */
        @NonNull
        public Builder setAppVersion(@NonNull String appVersion) {
            // Sets the inherited appVersion, which the extended appVersion field hides when read
            // through an ExtendedMetricaConfig reference.
            this.configBuilder.withAppVersion(appVersion);
            return this;
        }

        /**
         * Set the application build number. Negative values are rejected.
         *
         * @param appBuildNumber the build number of the application.
         */

        @NonNull
        public Builder setAppBuildNumber(int appBuildNumber) {
            // Zero passes the check; example: -1 throws IllegalArgumentException with the message
            // "Invalid App Build Number. App Build Number should be positive." since %1$s is used
            // twice.
            if (appBuildNumber < 0) {
                throw new IllegalArgumentException(String.format(Locale.US,
                    "Invalid %1$s. %1$s should be positive.", "App Build Number"));
            }
            this.appBuildNumber = appBuildNumber;
            return this;
        }

        /**
         * Set the build id.
         *
         * @param buildId The build id.
         */
        @NonNull
        public Builder setBuildId(@Nullable String buildId) {
            // Null is accepted and simply clears a previously set id.
            this.buildId = buildId;
            return this;
        }

        /**
         * Enable or disable statistics sending.
         *
         * @return this instance of {@link ExtendedMetricaConfig.Builder}.
         */
        @NonNull
        public Builder setStatisticsSending(boolean bRealTimeReporting) {
            this.configBuilder.withStatisticsSending(bRealTimeReporting);
            return this;
        }

        /**
         * Set the timeout of a reporting session.
         *
         * @param sessionTimeout The timeout of a reporting session.
         *
         * @return this instance of {@link ExtendedMetricaConfig.Builder}.
         */
        @NonNull
        public Builder setSessionTimeout(int sessionTimeout) {
            // No check in this method; the base builder receives the value as given.
            this.configBuilder.withSessionTimeout(sessionTimeout);
            return this;
        }

        /**
         * Store the maximum reports count in the extended config only.
         *
         * @param maxReportsInDatabaseCount Maximum reports count.
         */
        @NonNull
        public Builder setMaxReportsInDatabaseCount(int maxReportsInDatabaseCount) {
            // Setting it here and through applyMaxReportsInDatabaseCount keeps two values; through
            // an ExtendedMetricaConfig reference the field reads this one.
            this.maxReportsInDatabaseCount = maxReportsInDatabaseCount;
            return this;
        }

        /**
         * Pass the maximum reports count to the base config builder.
         *
         * @param maxReportsInDatabaseCount Maximum reports count.
         */
        @NonNull
        public Builder applyMaxReportsInDatabaseCount(int maxReportsInDatabaseCount) {
            this.configBuilder.withMaxReportsInDatabaseCount(maxReportsInDatabaseCount);
            return this;
        }

        /**
         * Set the dispatch period.
         *
         * @param dispatchPeriod The dispatch period.
         */
        @NonNull
        public Builder setDispatchPeriod(int dispatchPeriod) {
            // Stored without validation; zero and negative values pass through unchanged.
            this.dispatchPeriod = dispatchPeriod;
            return this;
        }

        /**
         * Explicitly set user profile id.
         *
         * @param userProfileId User profile Id string.
         */
        @NonNull
        public Builder setUserProfileId(@Nullable String userProfileId) {
            this.configBuilder.withUserProfileID(userProfileId);
            return this;
        }

        /**
         * Set the location.
         *
         * @param location the location
         */
        @NonNull
        public Builder setLocation(@Nullable Location location) {
            // Null is forwarded to the base builder as is.
            this.configBuilder.withLocation(location);
            return this;
        }

        /**
         * Handle the first application activation as update.
         *
         * @param isUpdate Set true to handle the first activation as update.
         *
         * @return this instance of {@link ExtendedMetricaConfig.Builder}.
         */

        @NonNull
        public Builder setFirstActivationAsUpdate(boolean isUpdate) {
            configBuilder.handleFirstActivationAsUpdate(isUpdate);
            return this;
        }

        /**
         * Set the preload info.
         *
         * @param info the preloaded information to be associated with the app.
         *
         * @return this instance of {@link ExtendedMetricaConfig.Builder}.
         */
        @NonNull
        public Builder setPreloadInfo(@Nullable PreloadInfo info) {
            this.configBuilder.withPreloadInfo(info);
            return this;
        }

        /**
         * Enable or disable automatic revenue tracking.
         *
         * @param autoTrackingEnabled Set to true to enable revenue tracking.
         *
         * @return this instance of {@link ExtendedMetricaConfig.Builder}.
         */
        @NonNull
        public Builder setRevenueAutoTrackingEnabled(boolean autoTrackingEnabled) {
            this.configBuilder.withRevenueAutoTrackingEnabled(autoTrackingEnabled);
            return this;
        }

        /**
         * Enable or disable automatic session tracking.
         *
         * @param autoTrackingEnabled Set to false to disable automatic session tracking.
         *
         * @return this instance of {@link ExtendedMetricaConfig.Builder}
         */
        @NonNull
        public Builder setSessionsAutoTrackingEnabled(boolean autoTrackingEnabled) {
            this.configBuilder.withSessionsAutoTrackingEnabled(autoTrackingEnabled);
            return this;
        }

        /**
         * Enable or disable app open tracking.
         *
         * @param appOpenTrackingEnabled Set to true to auto track appOpen.
         * @return this instance of {@link ExtendedMetricaConfig.Builder}
         */
        @NonNull
        public Builder setAppOpenTrackingEnabled(boolean appOpenTrackingEnabled) {
            this.configBuilder.withAppOpenTrackingEnabled(appOpenTrackingEnabled);
            return this;
        }

        /**
         * Set a list of tags for the app.
         *
         * @param tags The list of custom tags.
         * @return this instance of {@link ExtendedMetricaConfig.Builder}
         */
        @NonNull
        public Builder setTags(@Nullable List<String> tags) {
            // The list is kept by reference and wrapped, not copied, at build, so later changes to
            // it show through the built config.
            this.tags = tags;
            return this;
        }

        @NonNull
        public Builder setLocationTracking(boolean locationTracking) {
            this.configBuilder.withLocationTracking(locationTracking);
            return this;
        }

        @NonNull
        public Builder setCrashFilter(@Nullable final ThrowableFilter crashFilter) {
            // Null clears a previously set filter.
            this.crashFilter = crashFilter;
            return this;
        }

        /**
         * Build the config.
         *
         * @return new instance of {@link ExtendedMetricaConfig}.
         */
        @NonNull
        public ExtendedMetricaConfig build() {
            // Each call builds a new config but shares the builder's maps, so calling build, then
            // putErrorEnvironment, changes the earlier config's errorEnvironment view too.
            return new ExtendedMetricaConfig(this);
        }
    }

    @NonNull
    public static Builder toBuilder(@NonNull YandexMetricaConfig config) {
        // The parameter is typed YandexMetricaConfig, so every config field read before the
        // instanceof block hits base fields even for an extended config; config.appVersion, for
        // one, is the inherited value.
        final Builder builder = ExtendedMetricaConfig.newBuilder(config.apiKey);
        if (ValueChecks.isSet(config.appVersion)) {
            builder.setAppVersion(config.appVersion);
        }
        if (ValueChecks.isSet(config.sessionTimeout)) {
            builder.setSessionTimeout(config.sessionTimeout);
        }
        if (ValueChecks.isSet(config.crashReporting)) {
            builder.setCrashReporting(config.crashReporting);
        }
        if (ValueChecks.isSet(config.nativeCrashReporting)) {
            builder.setNativeCrashReporting(config.nativeCrashReporting);
        }
        if (ValueChecks.isSet(config.location)) {
            builder.setLocation(config.location);
        }
        if (ValueChecks.isSet(config.locationTracking)) {
            builder.setLocationTracking(config.locationTracking);
        }
        // Logs can only be switched on, so a false value leaves the new builder's default.
        if (ValueChecks.isSet(config.logs) && config.logs) {
            builder.enableLogs();
        }
        if (ValueChecks.isSet(config.preloadInfo)) {
            builder.setPreloadInfo(config.preloadInfo);
        }
        if (ValueChecks.isSet(config.firstActivationAsUpdate)) {
            builder.setFirstActivationAsUpdate(config.firstActivationAsUpdate);
        }
        if (ValueChecks.isSet(config.statisticsSending)) {
            builder.setStatisticsSending(config.statisticsSending);
        }
        // The base value goes back through applyMaxReportsInDatabaseCount, so it stays in the base
        // field rather than moving to the extended one.
        if (ValueChecks.isSet(config.maxReportsInDatabaseCount)) {
            builder.applyMaxReportsInDatabaseCount(config.maxReportsInDatabaseCount);
        }
        if (ValueChecks.isSet(config.errorEnvironment)) {
            // Each base entry is replayed in the map's iteration order; the extended
            // errorEnvironment is handled separately below.
            for (final Map.Entry<String, String> errorEnvironment : config.errorEnvironment.entrySet()) {
                builder.setErrorEnvironmentValue(errorEnvironment.getKey(), errorEnvironment.getValue());
            }
        }
        if (ValueChecks.isSet(config.userProfileID)) {
            builder.setUserProfileId(config.userProfileID);
        }
        if (ValueChecks.isSet(config.revenueAutoTrackingEnabled)) {
            builder.setRevenueAutoTrackingEnabled(config.revenueAutoTrackingEnabled);
        }
        if (ValueChecks.isSet(config.sessionsAutoTrackingEnabled)) {
            builder.setSessionsAutoTrackingEnabled(config.sessionsAutoTrackingEnabled);
        }
        if (ValueChecks.isSet(config.appOpenTrackingEnabled)) {
            builder.setAppOpenTrackingEnabled(config.appOpenTrackingEnabled);
        }
        // Tags, crashFilter, buildId, appBuildNumber, dispatchPeriod and errorEnvironment are read
        // from the extended fields; every other extended value starts at the new builder's default.
        if (config instanceof ExtendedMetricaConfig) {
            final ExtendedMetricaConfig configEx = (ExtendedMetricaConfig) config;
            if (ValueChecks.isSet(configEx.tags)) {
                // Passes the same list instance, already an unmodifiable view, so the next build
                // wraps it again.
                builder.setTags(configEx.tags);
            }
            if (ValueChecks.isSet(configEx.crashFilter)) {
                builder.setCrashFilter(configEx.crashFilter);
            }
            if (ValueChecks.isSet(configEx.buildId)) {
                builder.setBuildId(configEx.buildId);
            }
            if (ValueChecks.isSet(configEx.appBuildNumber)) {
                builder.appBuildNumber = configEx.appBuildNumber;
            }
            if (ValueChecks.isSet(configEx.dispatchPeriod)) {
                builder.setDispatchPeriod(configEx.dispatchPeriod);
            }
            if (ValueChecks.isSet(configEx.errorEnvironment)) {
                for (final Map.Entry<String, String> entry : configEx.errorEnvironment.entrySet()) {
                    builder.putErrorEnvironment(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder;
    }
}
