/* Stand-in for the FairBid SDK's reasons an adapter did not start. */
package com.fyber.offerwall;

public enum NotStartedReason {
    ADAPTER_NOT_FOUND("Adapter not found"),
    UNKNOWN("Unknown reason");

    public final String description;

    NotStartedReason(String description) {
        this.description = description;
    }
}
