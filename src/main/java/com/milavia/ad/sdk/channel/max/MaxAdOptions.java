/*
 * Holds immutable ad options that are copied from a mutable Builder. Callers chain the Builder's
 * setters and then call build(). The constructor copies each builder field into a final field. The
 * extras map is not filled from the builder: each instance starts with its own empty map, and
 * reads of it lock on the map itself.
 */
package com.milavia.ad.sdk.channel.max;

import com.milavia.ad.sdk.AdConfig3;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;

import java.util.HashMap;
import java.util.Map;

public class MaxAdOptions extends AdConfig3 {
    public final MaxAdListener2 listener;
    public final int timeoutSeconds;
    public final String placementId;
    public final boolean debugMode;
    public final String extra;
    public final boolean clickable;
    public final boolean muted;
    /**
     * Each instance gets a fresh empty map, so lookups return null until entries are put into it
     * elsewhere.
     */
    public final Map<String, String> extras = new HashMap<>();

    public MaxAdOptions(Builder builder) {
        this.listener = builder.listener;
        this.timeoutSeconds = builder.timeoutSeconds;
        this.placementId = builder.placementId;
        this.debugMode = builder.debugMode;
        this.extra = builder.extra;
        this.clickable = builder.clickable;
        this.muted = builder.muted;
    }

    /**
     * Locks on the map so that a read does not overlap other code that also synchronizes on
     * extras.
     */
    public String getExtra(String key) {
        synchronized (extras) {
            return extras.get(key);
        }
    }

    /**
     * This interface has two onAdError overloads. One also carries a bidder name and rip data; the
     * other has only the placement ids and the error code.
     */
    public interface MaxAdListener2 {

        void onAdError(String placementId, String adNetworkPlacementId, String bidderName, String errorCode, RipInfo ripInfo);

        void onAdLoaded(String placementId, String adNetworkPlacementId, String bidderName, double bidPrice, String currency, String ripData);

        void onAdShown(String placementId, String adNetworkPlacementId, String bidderName);

        void onAdRevenue(String placementId, String adNetworkPlacementId, double revenue, String bidder);

        void onAdError(String placementId, String adNetworkPlacementId, String errorCode);
    }

    public static class Builder {
        public MaxAdListener2 listener;
        /**
         * Starts at 0 and stays 0 unless a value inside the accepted range is set.
         */
        public int timeoutSeconds;
        public String placementId;
        /**
         * muted and clickable have no setters, so callers assign these public fields directly.
         */
        public boolean muted;
        public String extra;
        public boolean debugMode = false;
        public boolean clickable = true;

        public Builder setListener(MaxAdListener2 listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A value outside 10 to 120 inclusive is ignored and the previous value is kept. For
         * example, setTimeoutSeconds(5) leaves 0, and setTimeoutSeconds(30) stores 30.
         */
        public Builder setTimeoutSeconds(int timeoutSeconds) {
            if (timeoutSeconds >= 10 && timeoutSeconds <= 120) {
                this.timeoutSeconds = timeoutSeconds;
            }
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setDebugMode(boolean debug) {
            this.debugMode = debug;
            return this;
        }

        public MaxAdOptions build() {
            return new MaxAdOptions(this);
        }
    }
}
