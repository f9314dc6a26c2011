/* Stand-in for the FairBid SDK's interstitial API. No mediated network is present, so a request
 * ends in onUnavailable (no fill), nothing becomes available and a show fails. */
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.interstitial.InterstitialListener;

public final class Interstitial {
    private static volatile InterstitialListener listener;

    private Interstitial() {
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void request(String placementId) {
        InterstitialListener l = listener;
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
        InterstitialListener l = listener;
        if (l != null) {
            l.onShowFailure(placementId, ImpressionData.unfilled(PlacementType.INTERSTITIAL));
        }
    }
}
