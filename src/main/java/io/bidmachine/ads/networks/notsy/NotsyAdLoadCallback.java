/*
 * Unlike NotsyAdLoadListener, it also receives the NotsyAd itself when loading fails.
 */
package io.bidmachine.ads.networks.notsy;

import androidx.annotation.NonNull;

import io.bidmachine.utils.BMError;

public interface NotsyAdLoadCallback {

    void onAdLoaded(@NonNull NotsyAd notsyAd);

    void onAdLoadFailed(@NonNull NotsyAd notsyAd, @NonNull BMError error);
}
