// Stand-in for BidMachine's UnifiedBannerAd: the base of a network's banner ad.
package io.bidmachine.unified;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;

public abstract class UnifiedBannerAd {
    public abstract void load(ContextProvider context, UnifiedBannerAdCallback callback,
                              UnifiedBannerAdRequestParams requestParams,
                              UnifiedMediationParams mediationParams, NetworkAdUnit adUnit) throws Throwable;

    public void onDestroy() {
    }
}
