/*
 * Receives the lifecycle events of mediation: request start, attempts, retries, cancel and end;
 * waterfall start, pause, audit, exhaustion, cancel and finish; per-network load start, load,
 * failure, expiry, timeout, skip and response; and ad-level events such as ready, start,
 * impression, click, reward and dismissal. Most events carry the placement, ad unit and
 * MediationRequest they belong to, plus AuctionData where an auction applies, so a listener can
 * correlate all events of one request.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

public interface MediationEventListener {
    void onAdClicked(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, AuctionData auctionData, long timeMs);

    void onAdDismissed(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, AuctionData auctionData, boolean flag);

    void onAdFetchCompleted(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, AuctionData auctionData, String detail, long timeMs, boolean flag);

    /**
     * Unlike onAdFetchCompleted, a fetch failure carries no AuctionData but an integer code and a
     * message.
     */
    void onAdFetchFailed(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, long timeMs, int errorCode, String errorMessage, boolean flag);

    void onAdImpression(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, AuctionData auctionData, long timeMs, boolean flag);

    void onAdLoadCancelled(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, AuctionData auctionData, boolean flag);

    void onAdLoadSucceeded(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, AuctionData auctionData, String detail, long timeMs);

    void onAdReady(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, AuctionData auctionData, String detail, boolean flag);

    void onAdRequestFinished(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, boolean flag);

    /**
     * Reward events add an integer amount alongside the usual placement and auction data.
     */
    void onAdRewarded(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, AuctionData auctionData, long timeMs, int amount, boolean flag);

    void onAdStarted(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, AuctionData auctionData, String detail);

    /**
     * Network-level ad events put the NetworkModel in front of the usual placement, ad unit,
     * request and auction arguments.
     */
    void onNetworkAdClosed(NetworkModel networkModel, Placement placement, AdUnit adUnit, MediationRequest mediationRequest, AuctionData auctionData, String detail, long timeMs);

    void onNetworkAdExpired(NetworkModel networkModel, Placement placement, AdUnit adUnit, MediationRequest mediationRequest, AuctionData auctionData, long timeMs);

    void onNetworkAdFailed(NetworkModel networkModel, Placement placement, AdUnit adUnit, MediationRequest mediationRequest, AuctionData auctionData, String errorMessage, long timeMs);

    void onNetworkAdLoaded(NetworkModel networkModel, Placement placement, AdUnit adUnit, MediationRequest mediationRequest, AuctionData auctionData, long timeMs, int code);

    void onNetworkAdShown(NetworkModel networkModel, Placement placement, AdUnit adUnit, MediationRequest mediationRequest, AuctionData auctionData, long timeMs);

    void onNetworkLoadFinished(NetworkModel networkModel, Placement placement, AdUnit adUnit, MediationRequest mediationRequest, AuctionData auctionData);

    void onNetworkLoadStarted(NetworkModel networkModel, Placement placement, AdUnit adUnit, MediationRequest mediationRequest, AuctionData auctionData);

    /**
     * Network responses and timeouts are keyed only by request and ad unit, without a placement or
     * network model.
     */
    void onNetworkResponded(MediationRequest mediationRequest, AdUnit adUnit, long timeMs, int code, boolean flag);

    /**
     * A skipped network is reported with its model and a free-text reason.
     */
    void onNetworkSkipped(MediationRequest mediationRequest, NetworkModel networkModel, String reason);

    void onNetworkTimedOut(MediationRequest mediationRequest, AdUnit adUnit, long timeMs, int code, boolean flag);

    void onPlacementRequested(Placement placement, AdUnit adUnit, MediationRequest mediationRequest);

    void onPlacementSkipped(Placement placement, AdUnit adUnit, MediationRequest mediationRequest);

    void onRequestAttempt(MediationRequest mediationRequest, int attempt);

    void onRequestCancelled(MediationRequest mediationRequest);

    void onRequestEnded(MediationRequest mediationRequest);

    /**
     * The retry count is a boxed Integer, unlike the int attempt in onRequestAttempt.
     */
    void onRequestRetry(MediationRequest mediationRequest, Integer retryCount);

    void onRequestStarted(MediationRequest mediationRequest);

    void onWaterfallAudited(MediationRequest mediationRequest, long timeMs, Placement placement, WaterfallAuditResult waterfallAuditResult, boolean flag);

    /**
     * Waterfall events identify the request and its PlacementShow only.
     */
    void onWaterfallCancelled(MediationRequest mediationRequest, PlacementShow placementShow);

    void onWaterfallExhausted(MediationRequest mediationRequest, PlacementShow placementShow);

    void onWaterfallFinished(MediationRequest mediationRequest, PlacementShow placementShow);

    void onWaterfallPaused(MediationRequest mediationRequest, PlacementShow placementShow);

    void onWaterfallStarted(MediationRequest mediationRequest, PlacementShow placementShow);
}
