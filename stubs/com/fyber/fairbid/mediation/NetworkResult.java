/* Stand-in for the FairBid SDK's result of one waterfall instance: the instance, its price and
 * its fetch result. */
package com.fyber.fairbid.mediation;

import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.mediation.display.NetworkModel;

public class NetworkResult {
    private final NetworkModel networkModel;
    private final double pricingValue;
    private final FetchResult fetchResult;

    public NetworkResult(NetworkModel networkModel, double pricingValue, FetchResult fetchResult) {
        this.networkModel = networkModel;
        this.pricingValue = pricingValue;
        this.fetchResult = fetchResult;
    }

    public NetworkModel getNetworkModel() {
        return networkModel;
    }

    public double getPricingValue() {
        return pricingValue;
    }

    /** The price the instance bid or was ranked at. */
    public double getCpm() {
        return pricingValue;
    }

    public FetchResult getFetchResult() {
        return fetchResult;
    }
}
