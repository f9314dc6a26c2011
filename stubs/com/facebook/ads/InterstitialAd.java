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
        listener.onError(this, AdError.ofLoad(placementId));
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
