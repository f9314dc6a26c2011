/*
 * Callback contract for full-screen Notsy ads that joins the load callbacks and the rewarded show
 * callbacks, including completion, into one listener type.
 */
package io.bidmachine.ads.networks.notsy;

import androidx.annotation.NonNull;

import io.bidmachine.utils.BMError;

public interface NotsyFullscreenAdListener extends NotsyAdLoadListener, NotsyRewardedAdListener {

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
