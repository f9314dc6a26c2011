/* Stand-in for the FairBid SDK's rewarded API. No mediated network is present, so a request
 * ends in onUnavailable (no fill), nothing becomes available and a show fails. */
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.rewarded.RewardedListener;

public final class Rewarded {
    private static volatile RewardedListener listener;

    private Rewarded() {
    }

    public static void setRewardedListener(RewardedListener rewardedListener) {
        listener = rewardedListener;
    }

    public static void request(String placementId) {
        RewardedListener l = listener;
        if (l == null) {
            return;
        }
        l.onRequestStart(placementId);
        l.onUnavailable(placementId);
    }

    public static boolean isAvailable(String placementId) {
        return false;
    }

    public static ImpressionData getImpressionData(String placementId) {
        return null;
    }

    public static void show(String placementId, ShowOptions options, Activity activity) {
        RewardedListener l = listener;
        if (l != null) {
            l.onShowFailure(placementId, ImpressionData.unfilled(PlacementType.REWARDED));
        }
    }
}
