// Stand-in for BidMachine's UnifiedFullscreenAd: the base of a network's interstitial or rewarded ad.
package io.bidmachine.unified;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;

public abstract class UnifiedFullscreenAd {
    public abstract void load(ContextProvider context, UnifiedFullscreenAdCallback callback,
                              UnifiedFullscreenAdRequestParams requestParams,
                              UnifiedMediationParams mediationParams, NetworkAdUnit adUnit) throws Throwable;

    public void onDestroy() {
    }
}
