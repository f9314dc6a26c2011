/* Stand-in for myTarget's rewarded ad: it loads nothing, so there is never an ad to show. */
package com.my.target.ads;

import android.content.Context;

public final class RewardedAd {
    /** Hears the rewarded ad's load, display, reward and dismiss events. */
    public interface RewardedAdListener {
    }

    private final int slotId;
    private final Context context;

    public RewardedAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    /** Nothing was loaded: nothing is shown. */
    public void show() {
    }
}
