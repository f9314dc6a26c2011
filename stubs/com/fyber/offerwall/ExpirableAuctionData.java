/* Stand-in for the FairBid SDK's expirable auction data: auction data whose expiration is timed. */
package com.fyber.offerwall;

public interface ExpirableAuctionData extends Expirable {
    /** Milliseconds left before it expires. */
    long expirationTime();
}
