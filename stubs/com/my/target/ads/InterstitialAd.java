/* Stand-in for myTarget's interstitial: it loads nothing, so there is never an ad to show. */
package com.my.target.ads;

import android.content.Context;

public final class InterstitialAd {
    /** Hears the interstitial's load, display and dismiss events. */
    public interface InterstitialAdListener {
    }

    private final int slotId;
    private final Context context;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    /** Nothing was loaded: nothing is shown. */
    public void show() {
    }
}
