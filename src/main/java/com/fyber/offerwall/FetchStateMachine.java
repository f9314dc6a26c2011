/*
 * Tracks one ad fetch: its options, start time, cached ad, current LoadState and a future that
 * receives the FetchResult. State moves go only through transitionTo, which accepts a target only
 * if the current state lists it in nextStates, so illegal moves are refused rather than thrown.
 * The accessors and transitionTo are synchronized on the instance, so callers such as
 * FetchStateEvaluator read state and cachedAd consistently across threads.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.abstr.CachedAd;

public final class FetchStateMachine {

    public final FetchOptions fetchOptions;

    public final int noResponseCacheWindowMs;

    public final FetchResult.Factory fetchResultFactory;

    public CachedAd cachedAd;

    public final long fetchStartTime;

    public final SettableFuture<FetchResult> fetchResultFuture = SettableFuture.create();

    public LoadState state = LoadState.init;

    public FetchStateMachine(FetchOptions fetchOptions, FetchResult.Factory fetchResultFactory, long fetchStartTime, int noResponseCacheWindowSeconds) {
        this.fetchOptions = fetchOptions;
        this.fetchResultFactory = fetchResultFactory;
        this.fetchStartTime = fetchStartTime;
        // Seconds become milliseconds once here; for example 10 gives 10000. The int product
        // overflows for inputs above about 2.1 million seconds.
        this.noResponseCacheWindowMs = noResponseCacheWindowSeconds * 1000;
    }

    public final synchronized CachedAd getCachedAd() {
        return this.cachedAd;
    }

    /**
     * Returns true and records the new state only when the move is allowed; otherwise the state is
     * left unchanged and false is returned.
     */
    public final synchronized boolean transitionTo(LoadState loadState) {
        if (this.state.nextStates.contains(loadState)) {
            LoadState previousState = this.state;
            Logger.info(this.fetchOptions.getNetworkName() + " - " + this.fetchOptions.getAdType() + " - switching state: " + previousState + " -> " + loadState);
            this.state = loadState;
            return true;
        }
        return false;
    }

    public final synchronized LoadState getState() {
        return this.state;
    }

    @Override
    public final String toString() {
        return "FetchStateMachine{state=" + this.state + ", cachedAd=" + this.cachedAd + ", fetchOptions=" + this.fetchOptions + '}';
    }
}
