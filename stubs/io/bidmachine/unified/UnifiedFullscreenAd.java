// Stand-in for BidMachine's UnifiedFullscreenAd: the base of a network's interstitial or rewarded ad.
package io.bidmachine.unified;

public abstract class UnifiedFullscreenAd {
    public void onDestroy() {
    }
}
