/* Stand-in for the FairBid SDK's fetch result: when it was made, and the failure when it failed. */
package com.fyber.fairbid.common.lifecycle;

public class FetchResult {
    public static class Factory {
        public FetchResult create(FetchFailure failure) {
            return new FetchResult(System.currentTimeMillis(), failure);
        }

        public FetchResult fromFailure(FetchFailure failure) {
            return create(failure);
        }

        public FetchResult success() {
            return new FetchResult(System.currentTimeMillis());
        }
    }

    private final long time;
    private final FetchFailure fetchFailure;

    public FetchResult(long time) {
        this(time, null);
    }

    public FetchResult(long time, FetchFailure fetchFailure) {
        this.time = time;
        this.fetchFailure = fetchFailure;
    }

    public long getTime() {
        return time;
    }

    public boolean isSuccess() {
        return fetchFailure == null;
    }

    public FetchFailure getFetchFailure() {
        return fetchFailure;
    }
}
