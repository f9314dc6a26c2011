/*
 * Merges load and show events into one listener. Because it extends the raw NotsyAdLoadListener,
 * it redeclares onAdLoaded to take a plain NotsyAd.
 */
package io.bidmachine.ads.networks.notsy;

import androidx.annotation.NonNull;

import io.bidmachine.utils.BMError;

public interface NotsyAdEventListener<NotsyAdType extends NotsyAd> extends NotsyAdLoadListener<NotsyAdType>, NotsyAdShowListener {

    @Override
    void onAdLoaded(@NonNull NotsyAdType notsyAd);

    @Override
    void onAdLoadFailed(@NonNull BMError error);

    @Override
    void onAdShown();

    @Override
    void onAdShowFailed(@NonNull BMError error);

    @Override
    void onAdClicked();
}
