/* Stand-in for the FairBid SDK's result of one waterfall instance: the instance, its price and
 * its fetch result, with the adapter, request and demand details a Builder adds. */
package com.fyber.fairbid.mediation;

import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.display.NetworkModel;
import java.util.Map;

public class NetworkResult {
    private final NetworkModel networkModel;
    private final double pricingValue;
    private final FetchResult fetchResult;
    private double cpm;
    private NetworkAdapter networkAdapter;
    private String requestId;
    private String demandSource;
    private Map<String, ?> extraInstanceData;
    private String advertiserDomain;
    private String creativeId;
    private String campaignId;

    public NetworkResult(NetworkModel networkModel, double pricingValue, FetchResult fetchResult) {
        this.networkModel = networkModel;
        this.pricingValue = pricingValue;
        this.fetchResult = fetchResult;
        this.cpm = pricingValue;
    }

    public NetworkModel getNetworkModel() {
        return networkModel;
    }

    public double getPricingValue() {
        return pricingValue;
    }

    /** The price the instance bid or was ranked at. */
    public double getCpm() {
        return cpm;
    }

    public FetchResult getFetchResult() {
        return fetchResult;
    }

    public NetworkAdapter getNetworkAdapter() {
        return networkAdapter;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getDemandSource() {
        return demandSource;
    }

    /** Instance data that overrides the model's own for this result, or null. */
    public Map<String, ?> getExtraInstanceData() {
        return extraInstanceData;
    }

    public String getAdvertiserDomain() {
        return advertiserDomain;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public static class Builder {
        private final FetchResult fetchResult;
        private final NetworkModel networkModel;
        private final NetworkAdapter networkAdapter;
        private final String requestId;
        private Double pricingValue;
        private Double cpm;
        private String demandSource;
        private Map<String, ?> extraInstanceData;
        private String advertiserDomain;
        private String creativeId;
        private String campaignId;

        public Builder(FetchResult fetchResult, NetworkModel networkModel, NetworkAdapter networkAdapter, String requestId) {
            this.fetchResult = fetchResult;
            this.networkModel = networkModel;
            this.networkAdapter = networkAdapter;
            this.requestId = requestId;
        }

        public Builder setPricingValue(double pricingValue) {
            this.pricingValue = pricingValue;
            return this;
        }

        public Builder setCpm(double cpm) {
            this.cpm = cpm;
            return this;
        }

        public Builder setDemandSource(String demandSource) {
            this.demandSource = demandSource;
            return this;
        }

        public Builder setExtraInstanceData(Map<String, ?> extraInstanceData) {
            this.extraInstanceData = extraInstanceData;
            return this;
        }

        public Builder setAdvertiserDomain(String advertiserDomain) {
            this.advertiserDomain = advertiserDomain;
            return this;
        }

        public Builder setCreativeId(String creativeId) {
            this.creativeId = creativeId;
            return this;
        }

        public Builder setCampaignId(String campaignId) {
            this.campaignId = campaignId;
            return this;
        }

        /** Price and cpm left unset are the model's own. */
        public NetworkResult build() {
            double price = pricingValue != null ? pricingValue : networkModel.pricingValue;
            NetworkResult result = new NetworkResult(networkModel, price, fetchResult);
            result.cpm = cpm != null ? cpm : networkModel.cpm;
            result.networkAdapter = networkAdapter;
            result.requestId = requestId;
            result.demandSource = demandSource;
            result.extraInstanceData = extraInstanceData;
            result.advertiserDomain = advertiserDomain;
            result.creativeId = creativeId;
            result.campaignId = campaignId;
            return result;
        }
    }
}
