// Stand-in for AppMetrica's ReporterConfig: the settings of a secondary reporter, built by its
// Builder and copied by the copy constructor.
package com.yandex.metrica;

public class ReporterConfig {
    public final String apiKey;
    public final Integer sessionTimeout;
    public final Boolean logs;
    public final Boolean statisticsSending;
    public final Integer maxReportsInDatabaseCount;
    public final String userProfileID;

    protected ReporterConfig(Builder builder) {
        apiKey = builder.apiKey;
        sessionTimeout = builder.sessionTimeout;
        logs = builder.logs;
        statisticsSending = builder.statisticsSending;
        maxReportsInDatabaseCount = builder.maxReportsInDatabaseCount;
        userProfileID = builder.userProfileID;
    }

    protected ReporterConfig(ReporterConfig source) {
        apiKey = source.apiKey;
        sessionTimeout = source.sessionTimeout;
        logs = source.logs;
        statisticsSending = source.statisticsSending;
        maxReportsInDatabaseCount = source.maxReportsInDatabaseCount;
        userProfileID = source.userProfileID;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;
        private Integer sessionTimeout;
        private Boolean logs;
        private Boolean statisticsSending;
        private Integer maxReportsInDatabaseCount;
        private String userProfileID;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withSessionTimeout(int sessionTimeout) {
            this.sessionTimeout = sessionTimeout;
            return this;
        }

        public Builder withLogs() {
            this.logs = true;
            return this;
        }

        public Builder withStatisticsSending(boolean statisticsSending) {
            this.statisticsSending = statisticsSending;
            return this;
        }

        public Builder withMaxReportsInDatabaseCount(int count) {
            this.maxReportsInDatabaseCount = count;
            return this;
        }

        public Builder withUserProfileID(String userProfileID) {
            this.userProfileID = userProfileID;
            return this;
        }

        public ReporterConfig build() {
            return new ReporterConfig(this);
        }
    }
}
