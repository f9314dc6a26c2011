/*
 * Show listener for rewarded Notsy ads, adding completion and close events to the inherited shown,
 * failed and clicked ones.
 */
package io.bidmachine.ads.networks.notsy;

import androidx.annotation.NonNull;

import io.bidmachine.utils.BMError;

public interface NotsyRewardedAdListener extends NotsyAdShowListener {

    void onAdShown();

    void onAdShowFailed(@NonNull BMError error);

    void onAdClicked();

    void onAdComplete();

    void onAdClosed();
}
