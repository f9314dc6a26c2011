/* Stand-in for Meta Audience Network: an interstitial for a placement that never loads, so it is never ready. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Nothing is fetched: the listener gets no fill for a placement, an error without one. */
    public void loadAd(InterstitialAdListener listener) {
        listener.onError(this, placementId == null || placementId.isEmpty()
                ? new AdError(1002, "No placement id") : new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        destroyed = true;
    }
}
