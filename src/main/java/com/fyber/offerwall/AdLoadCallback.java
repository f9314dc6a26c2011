/*
 * Callback contract reporting either a loaded ad or an AdError2 load failure.
 */
package com.fyber.offerwall;

public interface AdLoadCallback<TpnAd, LoadError> {
    void onAdLoadFailed(AdError2 adError);

    void onAdLoaded(TpnAd ad);
}
