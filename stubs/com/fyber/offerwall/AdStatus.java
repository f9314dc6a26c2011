/* Stand-in for the FairBid SDK's ad status values that the Test Suite shows per network instance. */
package com.fyber.offerwall;

public final class AdStatus {
    private AdStatus() {
    }

    public enum InstanceStatus {
        FILL, NO_FILL, ADAPTER_ERROR, TIMEOUT, SKIPPED, CAPPED, UNSUPPORTED_AD_TYPE
    }
}
