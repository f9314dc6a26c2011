/*
 * Listener type that joins Notsy load callbacks with rewarded show callbacks, so one object
 * receives a full ad's load result, display events, close and completion.
 */
package io.bidmachine.ads.networks.notsy;

import androidx.annotation.NonNull;

import io.bidmachine.utils.BMError;

public interface NotsyFullAdListener extends NotsyAdLoadListener, NotsyRewardedAdListener {

    @Override
    void onAdLoaded(@NonNull NotsyAd ad);

    @Override
    void onAdLoadFailed(@NonNull BMError error);

    @Override
    void onAdShown();

    @Override
    void onAdShowFailed(@NonNull BMError error);

    @Override
    void onAdClicked();

    @Override
    void onAdClosed();

    @Override
    void onAdComplete();
}
