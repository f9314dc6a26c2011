// Stand-in for the listener BidMachine's notsy controller gives a fullscreen ad: passes the ad's
// load and show events on to the adapter's NotsyFullscreenAdCallback.
package io.bidmachine.ads.networks.notsy;

import io.bidmachine.utils.BMError;

final class NotsyFullscreenLoadListener implements NotsyFullscreenAdListener, NotsyFullAdListener {
    private final NotsyFullscreenAdCallback<NotsyFullscreenAd> callback;

    NotsyFullscreenLoadListener(NotsyFullscreenAdCallback<NotsyFullscreenAd> callback) {
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(NotsyAd ad) {
        callback.onAdLoaded((NotsyFullscreenAd) ad);
    }

    @Override
    public void onAdLoadFailed(BMError error) {
        callback.onAdLoadFailed(error);
    }

    @Override
    public void onAdShown() {
        callback.onAdShown();
    }

    @Override
    public void onAdShowFailed(BMError error) {
        callback.onAdShowFailed(error);
    }

    @Override
    public void onAdClicked() {
        callback.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        callback.onAdClosed();
    }

    @Override
    public void onAdComplete() {
        callback.onAdComplete();
    }
}
