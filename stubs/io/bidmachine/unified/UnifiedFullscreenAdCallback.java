// Stand-in for BidMachine's UnifiedFullscreenAdCallback.
package io.bidmachine.unified;

public interface UnifiedFullscreenAdCallback extends UnifiedAdCallback {
    void onAdLoaded();

    void onAdClosed();

    void onAdFinished();
}
