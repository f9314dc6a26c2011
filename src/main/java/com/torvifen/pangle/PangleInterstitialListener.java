/*
 * Forwards one interstitial's click, show and dismiss callbacks to the adapter's static report
 * methods. The clicked and shown flags are read before they are set, so the first click or show
 * passes false and each later one passes true.
 */
package com.torvifen.pangle;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;

public class PangleInterstitialListener implements PAGInterstitialAdInteractionListener {
    public final PangleInterstitialAdapter adapter;
    public final PAGInterstitialAd ad;
    /**
     * Set on the first click and never reset, because each show creates a new listener.
     */
    public boolean clicked;
    public boolean shown;

    public PangleInterstitialListener(PangleInterstitialAdapter adapter, PAGInterstitialAd ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        PangleInterstitialAdapter.reportClick(adapter, ad, clicked, new String[0]);
        clicked = true;
    }

    @Override
    public void onAdDismissed() {
        PangleInterstitialAdapter.reportDismiss(adapter, ad);
    }

    @Override
    public void onAdShowed() {
        PangleInterstitialAdapter.reportShow(adapter, ad, shown, new String[0]);
        shown = true;
    }
}
