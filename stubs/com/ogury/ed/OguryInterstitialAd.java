/* Stand-in for the Ogury SDK: a full-screen ad of one ad unit; nothing loads (a load tells the listener no ad
 * was loaded for the ad unit), so it is never loaded and show does nothing. */
package com.ogury.ed;

import android.content.Context;

import com.ogury.core.OguryError;

public class OguryInterstitialAd {
    public final String adUnitId;
    private OguryInterstitialAdListener listener;

    public OguryInterstitialAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(OguryInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onAdError(new OguryError(OguryError.NO_AD_LOADED, "No ad loaded for ad unit " + adUnitId));
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
