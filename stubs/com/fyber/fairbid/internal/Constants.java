/* Stand-in for the FairBid SDK's constants: the ad types. */
package com.fyber.fairbid.internal;

public final class Constants {
    private Constants() {
    }

    public enum AdType {
        INTERSTITIAL, REWARDED, BANNER, UNKNOWN
    }
}
