/* Stand-in for Meta Audience Network: a rewarded video that never loads, so it is never ready. */
package com.facebook.ads;

public class RewardedVideoAd implements Ad {
    private boolean destroyed;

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
