/*
 * Declares what a mediation layer offers the rest of the SDK: loading, preloading and fetching ads
 * from a MediationRequest, and per-placement queries keyed by both placement id and AdType
 * (readiness, futures, impression data). It also covers per-type instance counts, enabling or
 * disabling whole sets of placements, test mode, loss notifications and teardown. preloadAd,
 * fetchAd and getPlacementFuture hand back a SettableFuture, and preloadAd also takes a completion
 * listener that is handed the activity provider and the request.
 */
package com.fyber.offerwall;

import android.app.Activity;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.LossNotificationReason;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.request.MediationRequest;

import java.util.Set;

import com.fyber.fairbid.internal.ActivityProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface MediationController {
    void loadAd(MediationRequest mediationRequest);

    SettableFuture<PlacementRequestResult> preloadAd(
            MediationRequest mediationRequest,
            Function2<? super ActivityProvider, ? super MediationRequest, Unit> completionListener
    );

    SettableFuture fetchAd(MediationRequest mediationRequest);

    void attachActivity(Activity activity);

    boolean isReady(int placementId, Constants.AdType adType);

    SettableFuture getPlacementFuture(int placementId, Constants.AdType adType);

    int getInstanceCount(Constants.AdType adType);

    ImpressionData getImpressionData(int placementId, Constants.AdType adType);

    void enablePlacements(Set<Integer> placementId, Constants.AdType adType);

    void disablePlacements(Set<Integer> placementId, Constants.AdType adType);

    void setTestMode(boolean enabled);

    void destroy();

    void notifyLoss(
            Constants.AdType adType,
            int winningNetworkId,
            LossNotificationReason reason
    );
}
