/* Stand-in for Meta Audience Network: a rewarded video of a placement that never loads, so it is never ready. */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Nothing is fetched: the listener gets no fill for a placement, an error without one. */
    public void loadAd(RewardedVideoAdListener listener) {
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
