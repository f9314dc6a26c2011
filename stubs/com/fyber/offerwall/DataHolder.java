/* Stand-in for the FairBid SDK's start data holder: what the start report says about the app, and
 * the server's timestamp of the last reported start. */
package com.fyber.offerwall;

public class DataHolder {
    private volatile boolean soomlaIntegrated;
    private volatile long startEventTimestamp = -1L;
    private final String offerWallSessionId = java.util.UUID.randomUUID().toString();

    /** The id of this run's Offer Wall session. */
    public String getOfferWallSessionId() {
        return offerWallSessionId;
    }

    public boolean isSoomlaIntegrated() {
        return soomlaIntegrated;
    }

    public long getStartEventTimestamp() {
        return startEventTimestamp;
    }

    public void setStartEventTimestamp(long startEventTimestamp) {
        this.startEventTimestamp = startEventTimestamp;
    }
}
