/* Stand-in for the HyBid (Verve) SDK's rewarded ad of a zone. Nothing is loaded from a server
 * here, so it is never ready and show has nothing to play. */
package net.pubnative.lite.sdk.rewarded;

import android.content.Context;

public class HyBidRewardedAd {
    /** Hears the ad's load, show and reward events. */
    public interface Listener {
    }

    public HyBidRewardedAd(Context context, String zoneId, Listener listener) {
        this(context, null, zoneId, listener);
    }

    public HyBidRewardedAd(Context context, String appToken, String zoneId, Listener listener) {
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
