/*
 * Base adapter that forwards Notsy load and show events to a BidMachine unified callback. Load
 * failures, impressions, show failures and clicks pass straight through. Subclasses decide how a
 * loaded ad is reported, and reach the wrapped callback through getCallback.
 */
package io.bidmachine.ads.networks.notsy;

import androidx.annotation.NonNull;

import io.bidmachine.unified.UnifiedAdCallback;
import io.bidmachine.utils.BMError;

public abstract class NotsyAdCallbackWrapper<NotsyAdType extends NotsyAd, UnifiedAdCallbackType extends UnifiedAdCallback>
        implements NotsyAdLoadListener<NotsyAdType>, NotsyAdShowListener {

    @NonNull
    private final UnifiedAdCallbackType callback;

    public NotsyAdCallbackWrapper(@NonNull UnifiedAdCallbackType callback) {
        this.callback = callback;
    }

    @NonNull
    public UnifiedAdCallbackType getCallback() {
        return callback;
    }

    /**
     * Left abstract because each ad kind reports its loaded ad differently; for example, a banner
     * passes on its view.
     */
    @Override
    public abstract void onAdLoaded(@NonNull NotsyAdType ad);

    @Override
    public void onAdLoadFailed(@NonNull BMError error) {
        callback.onAdLoadFailed(error);
    }

    @Override
    public void onAdShown() {
        callback.onAdShown();
    }

    @Override
    public void onAdShowFailed(@NonNull BMError error) {
        callback.onAdShowFailed(error);
    }

    @Override
    public void onAdClicked() {
        callback.onAdClicked();
    }

}
