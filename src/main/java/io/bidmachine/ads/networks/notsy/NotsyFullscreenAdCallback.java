/*
 * Adapts Notsy full-screen events to a unified full-screen callback, adding close and completion
 * to the forwarding inherited from the wrapper.
 */
package io.bidmachine.ads.networks.notsy;

import androidx.annotation.NonNull;

import io.bidmachine.unified.UnifiedFullscreenAdCallback;

public class NotsyFullscreenAdCallback<NotsyAdType extends NotsyFullscreenAd>
        extends NotsyAdCallbackWrapper<NotsyAdType, UnifiedFullscreenAdCallback>
        implements NotsyRewardedAdListener {

    public NotsyFullscreenAdCallback(@NonNull UnifiedFullscreenAdCallback callback) {
        super(callback);
    }

    @Override
    public void onAdLoaded(@NonNull NotsyAdType ad) {
        getCallback().onAdLoaded();
    }

    @Override
    public void onAdClosed() {
        getCallback().onAdClosed();
    }

    @Override
    public void onAdComplete() {
        // Notsy's completion event is reported as the unified finished event.
        getCallback().onAdFinished();
    }
}
