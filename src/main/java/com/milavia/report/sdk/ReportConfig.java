/*
 * Settings for the reporting SDK, readable through getters and created only through
 * ReportConfigBuilder because the constructor is private. The builder collects debug and test
 * flags, channel, app key, user id, device id and a listener. build then copies them into a new
 * config, refusing an empty app key with a RuntimeException. The host name is not stored per
 * config but read from ConfigHolder's shared static string.
 */
package com.milavia.report.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class ReportConfig {
    private boolean debugMode;
    private boolean testMode;
    private String channel;
    private String appKey;
    private String userId;
    private String deviceId;
    private ReportCallback listener;

    public String getUserId() {
        return userId;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public ReportCallback getListener() {
        return listener;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannel() {
        return channel;
    }

    /** Name of the process that hosts the SDK (resolved by the main-process check). */
    public String getHostName() {
        // Reads shared static state, so every config returns whatever ConfigHolder holds at call
        // time.
        return ConfigHolder.sharedString;
    }

    private ReportConfig() {

    }

    public static class ReportConfigBuilder {
        public boolean debugMode;
        public boolean testMode;
        /**
         * No setter assigns the listener; callers set this public field directly before build.
         */
        public ReportCallback listener;
        public String channel;
        public String appKey;
        public String userId;
        public String deviceId;


        public ReportConfigBuilder() {
        }

        public ReportConfigBuilder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public ReportConfigBuilder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public ReportConfigBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ReportConfigBuilder setAppKey(@NonNull String appKey) {
            this.appKey = appKey;
            return this;
        }

        public ReportConfigBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public ReportConfigBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }


        public ReportConfig build() {
            // TextUtils.isEmpty treats null and "" alike, so both an unset key and an empty one
            // stop the build.
            if (TextUtils.isEmpty(appKey)) {
                throw new RuntimeException(StringDecryptor.decrypt("", ""));
            }
            ReportConfig config = new ReportConfig();
            config.appKey = appKey;
            config.channel = channel;
            config.debugMode = debugMode;
            config.testMode = testMode;
            config.deviceId = deviceId;
            config.userId = userId;
            config.listener = listener;
            return config;
        }
    }
}
