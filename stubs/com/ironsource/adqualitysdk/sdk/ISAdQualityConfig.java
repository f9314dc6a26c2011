/* Stand-in for the ironSource LevelPlay SDK (and its Ad Quality SDK): initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.ironsource.adqualitysdk.sdk;

public class ISAdQualityConfig {
    public final String userId;
    public final boolean testMode;
    public final ISAdQualityLogLevel logLevel;
    public final ISAdQualityInitListener listener;

    ISAdQualityConfig(Builder b) {
        userId = b.userId;
        testMode = b.testMode;
        logLevel = b.logLevel;
        listener = b.listener;
    }

    public static class Builder {
        String userId;
        boolean testMode;
        ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;
        ISAdQualityInitListener listener;

        public Builder setUserId(String userId) { this.userId = userId; return this; }

        public Builder setTestMode(boolean testMode) { this.testMode = testMode; return this; }

        public Builder setLogLevel(ISAdQualityLogLevel level) { this.logLevel = level; return this; }

        public Builder setAdQualityInitListener(ISAdQualityInitListener listener) { this.listener = listener; return this; }

        public ISAdQualityConfig build() {
            return new ISAdQualityConfig(this);
        }
    }
}
