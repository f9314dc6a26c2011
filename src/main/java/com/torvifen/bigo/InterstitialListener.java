/*
 * Receives Bigo interaction events for one shown interstitial and forwards them to its owning
 * InterstitialChannel. Revenue is also reported through the channel on each impression. Two flags
 * record whether this showing has already had an impression or a click.
 */
package com.torvifen.bigo;

import androidx.annotation.NonNull;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.InterstitialAd;

public class InterstitialListener implements AdInteractionListener {
    public final InterstitialChannel owner;
    public final InterstitialAd ad;
    public InterstitialListener(InterstitialChannel owner, InterstitialAd template) {
        this.owner = owner;
        ad = template;
    }

    @Override
    public void onAdError(@NonNull AdError adError) {
        InterstitialChannel.forwardAdError(owner, ad, adError.getCode(), adError.getMessage());
    }

    @Override
    public void onAdImpression() {
        // impressed is read before it is set, so the first impression forwards false and every
        // later one forwards true.
        InterstitialChannel.forwardImpression(owner, ad, impressed, new String[0]);
        owner.reportRevenue(ad);
        impressed = true;
    }

    public boolean impressed;

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        InterstitialChannel.forwardClose(owner, ad);
    }

    @Override
    public void onAdClicked() {
        // Clicks follow the same pattern: the first click forwards false and later clicks forward
        // true.
        InterstitialChannel.forwardClick(owner, ad, clicked, new String[0]);
        clicked = true;
    }

    public boolean clicked;
}
