/*
 * Static checks that decide whether an existing FetchStateMachine can still serve a new fetch or
 * must give way. isReadyButUnavailable spots a finished fetch whose ad can no longer be used.
 * shouldDiscardCache honours discard flags from either the stored or the incoming options, and
 * fails pending programmatic or marketplace fetches. isFetchOutsideNoResponseWindow detects a
 * fetch that has run past its no-response window.
 */
package com.fyber.offerwall;

import androidx.annotation.NonNull;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Logger;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class FetchStateEvaluator {

    public final ConcurrentHashMap fetchStateMachines = new ConcurrentHashMap<>();

    public final ConcurrentHashMap fetchStateMachinesByInstance = new ConcurrentHashMap<>();

    public final FetchResult.Factory fetchResultFactory;

    public FetchStateEvaluator(FetchResult.Factory fetchResultFactory) {
        this.fetchResultFactory = fetchResultFactory;
    }

    public static boolean isReadyButUnavailable(@NonNull FetchStateMachine fetchStateMachine) {
        // getCachedAd is consulted only when the state is ready, because && short-circuits for
        // every other state.
        boolean readyButUnavailable = fetchStateMachine.getState() == LoadState.ready && !fetchStateMachine.getCachedAd().isAvailable();
        return readyButUnavailable;
    }

    public static boolean shouldDiscardCache(@NonNull FetchStateMachine fetchStateMachine, @NonNull FetchOptions fetchOptions) {
        FetchOptions currentOptions = fetchStateMachine.fetchOptions;
        // Either the stored options or the incoming ones can demand a discard; the returned value
        // reflects only this flag, not whether the failure below was set.
        boolean discard = fetchOptions.shouldDiscardCache() || currentOptions.shouldDiscardCache();
        // a pending programmatic or marketplace fetch cannot be reused, so it is failed as canceled
        if (discard && (currentOptions.getPmnAd() != null || currentOptions.getMarketplaceAuctionResponse() != null)) {
            FetchFailure fetchFailure = new FetchFailure(RequestFailure.CANCELED, "The request was canceled");
            // The canceled failure is published only if the current state permits failed;
            // otherwise neither the state nor the future is touched.
            if (fetchStateMachine.transitionTo(LoadState.failed)) {
                Logger.debug(fetchStateMachine.fetchOptions.getNetworkName() + " - " + fetchStateMachine.fetchOptions.getAdType() + " - setting failure " + fetchFailure);
                fetchStateMachine.fetchResultFuture.set(fetchStateMachine.fetchResultFactory.fromFailure(fetchFailure));
            }
        }
        return discard;
    }

    public static boolean isFetchOutsideNoResponseWindow(FetchStateMachine fetchStateMachine, long now) {
        LoadState loadState = fetchStateMachine.getState();
        boolean outsideWindow = false;
        // Only an in-flight fetch can be outside the window; any other state returns false.
        // Example: started at 1000, now 12500, window 10000 ms gives elapsed 11500 > 10000, so
        // true.
        if (loadState == LoadState.fetching) {
            long elapsedMs = now - fetchStateMachine.fetchStartTime;
            outsideWindow = elapsedMs > ((long) fetchStateMachine.noResponseCacheWindowMs);
            if (outsideWindow) {
                Logger.debug(String.format(Locale.ENGLISH, "FetchStateMachine - the current fetch is ongoing for %d ms and is outside of the `no response cache` window of %d ms", Long.valueOf(elapsedMs), Integer.valueOf(fetchStateMachine.noResponseCacheWindowMs)));
            }
        }
        return outsideWindow;
    }
}
