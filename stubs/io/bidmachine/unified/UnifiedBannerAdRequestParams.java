// Stand-in for BidMachine's UnifiedBannerAdRequestParams (banner request parameter type).
package io.bidmachine.unified;

import io.bidmachine.AdsFormat;

public class UnifiedBannerAdRequestParams extends UnifiedAdRequestParams {
    public UnifiedBannerAdRequestParams(AdsFormat adsFormat) {
        super(adsFormat);
    }
}
