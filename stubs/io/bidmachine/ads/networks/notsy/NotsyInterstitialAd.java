// Stand-in for BidMachine's notsy NotsyInterstitialAd: the interstitial ad the adapter creates. A load checks the
// mediation parameters and asks NotsyController for the ad reserved for the auction's ad unit.
package io.bidmachine.ads.networks.notsy;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.unified.UnifiedFullscreenAd;
import io.bidmachine.unified.UnifiedFullscreenAdCallback;
import io.bidmachine.unified.UnifiedFullscreenAdRequestParams;
import io.bidmachine.unified.UnifiedMediationParams;

public class NotsyInterstitialAd extends UnifiedFullscreenAd {
    @Override
    public void load(ContextProvider context, UnifiedFullscreenAdCallback callback,
                     UnifiedFullscreenAdRequestParams requestParams,
                     UnifiedMediationParams mediationParams, NetworkAdUnit adUnit) {
        if (new NotsyParams(mediationParams).isValid(callback)) {
            NotsyController.loadInterstitial(adUnit, new NotsyFullscreenLoadListener(new NotsyFullscreenAdCallback<>(callback)));
        }
    }
}
