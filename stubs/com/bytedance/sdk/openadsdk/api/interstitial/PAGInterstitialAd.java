/* Stand-in for the Pangle (PAG) ads SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGNoFill;

public class PAGInterstitialAd implements com.bytedance.sdk.openadsdk.api.PangleAd {

    PAGInterstitialAdInteractionListener listener;

    /** Nothing is fetched: the listener always gets the no-fill error. */
    public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        listener.onError(PAGNoFill.code(), PAGNoFill.message());
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
    }
}
