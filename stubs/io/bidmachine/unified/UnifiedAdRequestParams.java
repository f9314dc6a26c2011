// Stand-in for BidMachine's UnifiedAdRequestParams: the request's parameters, among them its format.
package io.bidmachine.unified;

import io.bidmachine.AdsFormat;

public class UnifiedAdRequestParams {
    private final AdRequestParameters adRequestParameters;

    public UnifiedAdRequestParams(AdsFormat adsFormat) {
        this.adRequestParameters = new AdRequestParameters(adsFormat);
    }

    public AdRequestParameters getAdRequestParameters() {
        return adRequestParameters;
    }

    public static class AdRequestParameters {
        private final AdsFormat adsFormat;

        AdRequestParameters(AdsFormat adsFormat) {
            this.adsFormat = adsFormat;
        }

        public AdsFormat getAdsFormat() {
            return adsFormat;
        }
    }
}
