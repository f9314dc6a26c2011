/*
 * Forwards one splash ad's interaction callbacks to PangleSplashAdapter's static report methods.
 * clicked and shown are passed before they are set, so only the first click or show reports false,
 * and each new listener starts both at false.
 */
package com.torvifen.pangle;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;

public class PangleSplashListener implements PAGAppOpenAdInteractionListener {
    public final PangleSplashAdapter adapter;
    public final PAGAppOpenAd ad;
    public boolean clicked;
    public boolean shown;

    public PangleSplashListener(PangleSplashAdapter adapter, PAGAppOpenAd ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        PangleSplashAdapter.reportClick(adapter, ad, clicked, new String[0]);
        clicked = true;
    }

    @Override
    public void onAdDismissed() {
        PangleSplashAdapter.reportDismiss(adapter, ad);
    }

    @Override
    public void onAdShowed() {
        PangleSplashAdapter.reportShow(adapter, ad, shown, new String[0]);
        shown = true;
    }
}
