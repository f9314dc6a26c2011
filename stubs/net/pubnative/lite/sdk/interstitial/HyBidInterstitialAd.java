/* Stand-in for the HyBid (Verve) SDK's interstitial ad of a zone. Nothing is loaded from a
 * server here, so it is never ready and show has nothing to play. */
package net.pubnative.lite.sdk.interstitial;

import android.content.Context;

public class HyBidInterstitialAd {
    /** Hears the ad's load and show events. */
    public interface Listener {
    }

    public HyBidInterstitialAd(Context context, String zoneId, Listener listener) {
        this(context, null, zoneId, listener);
    }

    public HyBidInterstitialAd(Context context, String appToken, String zoneId, Listener listener) {
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
