/* Stand-in for the Ogury SDK: a banner view of an ad unit (empty; nothing loads, so a load tells the listener
 * no ad was loaded for the ad unit). */
package com.ogury.ed;

import android.content.Context;
import android.widget.FrameLayout;

import com.ogury.core.OguryError;

public class OguryBannerAdView extends FrameLayout {
    private String adUnitId;
    private OguryBannerAdListener listener;

    public OguryBannerAdView(Context context) {
        super(context);
    }

    public void setAdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(OguryBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdError(new OguryError(OguryError.NO_AD_LOADED, "No ad loaded for ad unit " + adUnitId));
        }
    }
}
