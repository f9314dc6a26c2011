/* Stand-in for the Ogury SDK: a full-screen ad of one ad unit; nothing loads, so it is never loaded and show does nothing. */
package com.ogury.ed;

import android.content.Context;

public class OguryInterstitialAd {
    public final String adUnitId;

    public OguryInterstitialAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
