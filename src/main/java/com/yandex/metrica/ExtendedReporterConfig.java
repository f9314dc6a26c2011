/*
 * Reporter configuration that adds three optional values on top of ReporterConfig and builds them
 * through a builder wrapping the base builder. Base values travel in configBuilder and land in the
 * superclass; the extended ones are builder fields copied straight across. toBuilder reverses
 * this, reading base and extended fields separately because both share names.
 */
package com.yandex.metrica;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.metrica.impl.core.ValueChecks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extended configuration to be used to initialize the Reporter.
 */
public class ExtendedReporterConfig extends ReporterConfig {

    @Nullable
    public final Integer maxReportsInDatabaseCount;

    @Nullable
    public final Integer sessionTimeout;

    @Nullable
    public final Map<String, String> customValues;

    public ExtendedReporterConfig(@NonNull final Builder builder) {
        super(builder.configBuilder);
        this.sessionTimeout = builder.sessionTimeout;
        this.maxReportsInDatabaseCount = builder.maxReportsInDatabaseCount;
        // The map is an unmodifiable view of the builder's map, so entries the builder gets after
        // build show through; a builder null stays null.
        this.customValues = builder.customValues == null
            ? null
            : Collections.unmodifiableMap(builder.customValues);
    }

    public static Builder newBuilder(@NonNull String apiKey) {
        return new Builder(apiKey);
    }

    /**
     * Always makes a new object, even when config is already an ExtendedReporterConfig.
     */
    public static ExtendedReporterConfig fromReporterConfig(@NonNull ReporterConfig config) {
        return new ExtendedReporterConfig(config);
    }

    public ExtendedReporterConfig(final ReporterConfig reporterConfig) {
        super(reporterConfig);
        // An extended source shares its already wrapped customValues map; any other ReporterConfig
        // leaves all three extended values null.
        if (reporterConfig instanceof ExtendedReporterConfig) {
            final ExtendedReporterConfig config = (ExtendedReporterConfig) reporterConfig;
            this.maxReportsInDatabaseCount = config.maxReportsInDatabaseCount;
            this.sessionTimeout = config.sessionTimeout;
            this.customValues = config.customValues;
        } else {
            this.maxReportsInDatabaseCount = null;
            this.sessionTimeout = null;
            this.customValues = null;
        }
    }

    public static class Builder {
        public ReporterConfig.Builder configBuilder;
        @Nullable
        public Integer maxReportsInDatabaseCount;
        @Nullable
        public Integer sessionTimeout;
        /**
         * Starts empty, not null, so build yields an empty map unless a caller sets this to null.
         */
        @Nullable
        public LinkedHashMap<String, String> customValues = new LinkedHashMap<String, String>();

        public Builder(@NonNull final String apiKey) {
            configBuilder = ReporterConfig.newConfigBuilder(apiKey);
        }

        /**
         * Writes only the base builder; the extended maxReportsInDatabaseCount and sessionTimeout
         * have no setters and are filled by direct assignment, as toBuilder does.
         */
        @NonNull
        public Builder setMaxReportsInDatabaseCount(int count) {
            configBuilder.withMaxReportsInDatabaseCount(count);
            return this;
        }

        @NonNull
        public ExtendedReporterConfig build() {
            return new ExtendedReporterConfig(this);
        }
    }

    /**
     * Example: a base sessionTimeout of 30 and an extended sessionTimeout of 60 come back as
     * configBuilder.withSessionTimeout(30) and builder.sessionTimeout = 60, kept apart.
     */
    public static Builder toBuilder(@NonNull ExtendedReporterConfig config) {
        final Builder builder = ExtendedReporterConfig.newBuilder(config.apiKey);
        // The base ReporterConfig values are hidden by the extended fields of the same name
        if (ValueChecks.isSet(((ReporterConfig) config).sessionTimeout)) {
            builder.configBuilder.withSessionTimeout(((ReporterConfig) config).sessionTimeout);
        }
        // Logs are only ever switched on here; a false value leaves the base builder as
        // newConfigBuilder made it.
        if (ValueChecks.isSet(config.logs) && config.logs) {
            builder.configBuilder.withLogs();
        }
        if (ValueChecks.isSet(config.statisticsSending)) {
            builder.configBuilder.withStatisticsSending(config.statisticsSending);
        }
        if (ValueChecks.isSet(((ReporterConfig) config).maxReportsInDatabaseCount)) {
            builder.configBuilder.withMaxReportsInDatabaseCount(((ReporterConfig) config).maxReportsInDatabaseCount);
        }
        if (ValueChecks.isSet(config.maxReportsInDatabaseCount)) {
            builder.maxReportsInDatabaseCount = config.maxReportsInDatabaseCount;
        }
        if (ValueChecks.isSet(config.sessionTimeout)) {
            builder.sessionTimeout = config.sessionTimeout;
        }
        if (ValueChecks.isSet(config.customValues)) {
            // Entries are copied one by one into the builder's own map, so editing the builder
            // never touches the source config.
            for (final Map.Entry<String, String> item : config.customValues.entrySet()) {
                builder.customValues.put(item.getKey(), item.getValue());
            }
        }
        if (ValueChecks.isSet(config.userProfileID)) {
            builder.configBuilder.withUserProfileID(config.userProfileID);
        }
        return builder;
    }
}
