/* Stand-in for the FairBid SDK's Offer Wall entry point state: whether it was started and for
 * which user. Nothing in this app starts it. */
package com.fyber.fairbid.ads;

public final class OfferWall {
    private static volatile boolean started;
    private static volatile String userId;

    private OfferWall() {
    }

    public static boolean isStarted() {
        return started;
    }

    public static String getUserId() {
        return userId;
    }
}
