/* Stand-in for myTarget's rewarded ad: it loads nothing, so a load tells its listener there is no ad for the
 * slot, and there is never an ad to show. */
package com.my.target.ads;

import android.content.Context;

public final class RewardedAd {
    /** Hears the rewarded ad's load, display, reward and dismiss events. */
    public interface RewardedAdListener {
        void onLoad(RewardedAd ad);

        void onNoAd(String reason, RewardedAd ad);
    }

    private final int slotId;
    private final Context context;
    private RewardedAdListener listener;

    public RewardedAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    public void setListener(RewardedAdListener listener) {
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
