/* Stand-in for the AppLovin SDK's ad service: loads nothing from a server. */
package com.applovin.sdk;

import android.text.TextUtils;

public class AppLovinAdService {
    /** Nothing is fetched: the listener gets no fill (204) for a zone, invalid zone (-7) without one. */
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        listener.failedToReceiveAd(TextUtils.isEmpty(zoneId) ? -7 : 204);
    }
}
