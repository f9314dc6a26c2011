/*
 * Receives the outcome of loading one Notsy ad: the ad typed as NotsyAdType, or a BMError.
 */
package io.bidmachine.ads.networks.notsy;

import androidx.annotation.NonNull;

import io.bidmachine.utils.BMError;

public interface NotsyAdLoadListener<NotsyAdType extends NotsyAd> {

    void onAdLoaded(@NonNull NotsyAdType notsyAd);

    void onAdLoadFailed(@NonNull BMError error);
}
