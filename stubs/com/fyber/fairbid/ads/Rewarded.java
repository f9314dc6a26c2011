/* Stand-in for the FairBid SDK's rewarded API. No mediated network is present, so a request
 * ends in onUnavailable (no fill), nothing becomes available and a show fails. */
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.HashMap;
import java.util.Map;

public final class Rewarded {
    private static volatile RewardedListener listener;
    /** Impression data of the filled placements, by placement id. */
    private static final Map<String, ImpressionData> filled = new HashMap<>();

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
        if (isAvailable(placementId)) {
            l.onAvailable(placementId);
        } else {
            l.onUnavailable(placementId);
        }
    }

    public static boolean isAvailable(String placementId) {
        synchronized (filled) {
            return filled.containsKey(placementId);
        }
    }

    public static ImpressionData getImpressionData(String placementId) {
        synchronized (filled) {
            return filled.get(placementId);
        }
    }

    public static void show(String placementId, ShowOptions options, Activity activity) {
        RewardedListener l = listener;
        if (l != null && !isAvailable(placementId)) {
            l.onShowFailure(placementId, ImpressionData.unfilled(PlacementType.REWARDED));
        }
    }
}
