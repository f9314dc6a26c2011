/* Stand-in for the AdColony SDK entry point: no ad server is reached, so every banner request is
 * answered "not filled" for the zone it asked for. */
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public final class AdColony {
    private AdColony() {
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size, AdColonyAdOptions options) {
        if (zoneId == null || listener == null) {
            return false;
        }
        AdColonyZone zone = new AdColonyZone(zoneId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestNotFilled(zone));
        return true;
    }
}
