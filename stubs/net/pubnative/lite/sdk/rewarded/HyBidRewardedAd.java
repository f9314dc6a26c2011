/* Stand-in for the HyBid (Verve) SDK's rewarded ad of a zone. Nothing is loaded from a server
 * here: a load answers the listener on the main thread with no fill for the zone, so it is never
 * ready and show has nothing to play. */
package net.pubnative.lite.sdk.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HyBidRewardedAd {
    /** Hears the ad's load outcome. */
    public interface Listener {
        void onRewardedLoaded();

        void onRewardedLoadFailed(Throwable error);
    }

    private final String zoneId;
    private final Listener listener;

    public HyBidRewardedAd(Context context, String zoneId, Listener listener) {
        this(context, null, zoneId, listener);
    }

    public HyBidRewardedAd(Context context, String appToken, String zoneId, Listener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRewardedLoadFailed(new IllegalStateException("No fill for zone " + zoneId)));
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
