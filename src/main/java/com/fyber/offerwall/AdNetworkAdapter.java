/*
 * Contract for a network ad adapter: it fetches for a mediation request, reports price, ad data
 * and availability, and notifies listeners on state changes.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.request.MediationRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AdNetworkAdapter {

    /**
     * Each state lists the states it may move to; EXPIRED, NOT_LOADED and NO_FILL list none, and a
     * constant can only name constants declared above it.
     */
    enum AdState {
        EXPIRED,
        NOT_LOADED,
        LOADED(EXPIRED),
        LOADING(LOADED, NOT_LOADED, EXPIRED),
        NO_FILL,
        FILL(LOADING, EXPIRED),
        REQUESTING(NO_FILL, FILL),
        INITIALIZED(REQUESTING);

        public final AdState[] nextStates;

        AdState(AdState... nextStates) {
            this.nextStates = nextStates;
        }
    }

    void addStateListener(AdStateListener adStateListener);

    void destroy();

    MarketplaceAuctionResult getAdData();

    Double getPrice();

    AdState getState();

    boolean isAvailable();

    NetworkResult fetch(MediationRequest mediationRequest, Function1<? super TimeRange, Unit> fetchCompleted);

    interface AdStateListener {
        void onStateChanged(AdState previousState, AdState currentState);
    }
}
