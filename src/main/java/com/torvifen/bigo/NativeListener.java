/*
 * Forwards Bigo interaction events for one native ad to its NativeAdChannel. Errors go to the
 * loader. Impressions, clicks and closes go to the shared adHelper tracker, and revenue is
 * reported at each impression.
 */
package com.torvifen.bigo;

import androidx.annotation.NonNull;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.NativeAd;

public class NativeListener implements AdInteractionListener {
    public final NativeAdChannel owner;
    public final NativeAd ad;
    public NativeListener(NativeAdChannel owner, NativeAd template) {
        this.owner = owner;
        ad = template;
    }

    @Override
    public void onAdError(@NonNull AdError adError) {
        NativeAdChannel.forwardAdError(owner, ad, adError.getCode(), adError.getMessage());
    }

    @Override
    public void onAdImpression() {
        // Every impression is forwarded and reported; unlike the interstitial listener, there is
        // no first-time flag here.
        owner.adHelper.onShown(ad);
        owner.reportRevenue(ad);
    }

    @Override
    public void onAdClicked() {
        // Clicks reach the tracker through its onLoaded method.
        owner.adHelper.onLoaded(ad);
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {
        owner.adHelper.onClosed(ad);
    }

}
