/* Stand-in for the FairBid SDK's auction payload: received at a time, valid for a time-to-live. */
package com.fyber.offerwall;

public class AuctionData implements ExpirableAuctionData {
    private final long startedAt;
    private final long duration;

    public AuctionData(long startedAt, long duration) {
        this.startedAt = startedAt;
        this.duration = duration;
    }

    @Override
    public long startedAt() {
        return startedAt;
    }

    @Override
    public long duration() {
        return duration;
    }

    @Override
    public long expiresAt() {
        return startedAt + duration;
    }

    @Override
    public long expirationTime() {
        return expiresAt() - System.currentTimeMillis();
    }

    @Override
    public void onExpirationEnded() {
    }

    /** The data of a result that has no auction behind it: received when the request ended, with no time to live. */
    public static final class Fallback extends AuctionData {
        public Fallback(long requestTime) {
            super(requestTime, 0);
        }
    }
}
