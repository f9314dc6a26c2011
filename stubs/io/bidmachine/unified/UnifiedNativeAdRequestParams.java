// Stand-in for BidMachine's UnifiedNativeAdRequestParams.
package io.bidmachine.unified;

import io.bidmachine.AdsFormat;

public class UnifiedNativeAdRequestParams extends UnifiedAdRequestParams {
    public UnifiedNativeAdRequestParams(AdsFormat adsFormat) {
        super(adsFormat);
    }
}
