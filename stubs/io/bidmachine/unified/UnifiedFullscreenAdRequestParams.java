// Stand-in for BidMachine's UnifiedFullscreenAdRequestParams (interstitial and rewarded request parameter type).
package io.bidmachine.unified;

import io.bidmachine.AdsFormat;

public class UnifiedFullscreenAdRequestParams extends UnifiedAdRequestParams {
    public UnifiedFullscreenAdRequestParams(AdsFormat adsFormat) {
        super(adsFormat);
    }
}
