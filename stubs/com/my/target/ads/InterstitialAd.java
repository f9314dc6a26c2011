/* Stand-in for myTarget's interstitial: it loads nothing, so a load tells its listener there is no ad for the
 * slot, and there is never an ad to show. */
package com.my.target.ads;

import android.content.Context;

public final class InterstitialAd {
    /** Hears the interstitial's load, display and dismiss events. */
    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);
    }

    private final int slotId;
    private final Context context;
    private InterstitialAdListener listener;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Nothing is fetched: the listener hears there is no ad for the slot. */
    public void load() {
        if (listener != null) {
            listener.onNoAd("No ad for slot " + slotId, this);
        }
    }

    /** Nothing was loaded: nothing is shown. */
    public void show() {
    }
}
