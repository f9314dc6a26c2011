/*
 * Config for the IronSource channel, built through a Builder whose listener, placement id, test
 * flag and auto reload flag the constructor copies into final fields. A key-to-string map sits
 * beside them and is read through getValue under the map's own lock.
 */
package com.milavia.ad.sdk.channel.is;

import com.milavia.ad.sdk.AdConfig3;

import java.util.HashMap;
import java.util.Map;

public class IronSourceChannelConfig extends AdConfig3 {
    public final boolean autoReload;
    public final ChannelEventListener listener;
    public final String placementId;
    public final boolean testMode;
    /**
     * Starts empty for every new config; getValue reads it while holding its lock.
     */
    public final Map<String, String> values = new HashMap<>();

    public static class Builder {
        public ChannelEventListener listener;
        public String placementId;
        /**
         * Defaults: auto reload starts true and test mode false, so a builder that changes neither
         * yields those values.
         */
        public boolean autoReload = true;
        public boolean testMode = false;

        public static ChannelEventListener getListener(Builder builder) {
            return builder.listener;
        }

        public static String getPlacementId(Builder builder) {
            return builder.placementId;
        }

        public static boolean isTestMode(Builder builder) {
            return builder.testMode;
        }

        public static boolean isAutoReload(Builder builder) {
            return builder.autoReload;
        }

        public Builder setTestMode(boolean value) {
            this.testMode = value;
            return this;
        }

        public IronSourceChannelConfig build() {
            return new IronSourceChannelConfig(this);
        }
        public Builder setListener(ChannelEventListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPlacementId(String str) {
            this.placementId = str;
            return this;
        }
    }

    public interface ChannelEventListener {
        void onAdLoaded(String str, String str2, String str3, double d, String str4, String str5);

        void onAdShown(String str, String str2, String str3);
        void onAdError(String str, String str2, String str3);
        void onAdRevenue(String str, String str2, double d, String str3);
    }

    /**
     * Reads the builder only through its static accessors, once, at construction.
     */
    public IronSourceChannelConfig(Builder builder) {
        this.listener = Builder.getListener(builder);
        this.placementId = Builder.getPlacementId(builder);
        this.testMode = Builder.isTestMode(builder);
        this.autoReload = Builder.isAutoReload(builder);
    }

    /**
     * Returns null for an absent key, as HashMap.get does. The read locks the map itself, so any
     * code that writes to values needs the same lock for this read to see a consistent map.
     */
    public String getValue(String key) {
        synchronized (this.values) {
            return this.values.get(key);
        }
    }
}
