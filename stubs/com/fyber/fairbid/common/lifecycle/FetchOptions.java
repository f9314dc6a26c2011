/* Stand-in for the FairBid SDK's fetch options: which network and ad type a fetch is for, the
 * instance, and whether a cached ad must be dropped. Built with its Builder. */
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.internal.Constants;
import java.util.Locale;

public class FetchOptions {
    private final String networkName;
    private final Constants.AdType adType;
    private final String networkInstanceId;
    private final boolean discardCache;
    private final Object pmnAd;
    private final Object marketplaceAuctionResponse;

    private FetchOptions(Builder builder) {
        networkName = builder.networkName;
        adType = builder.adType;
        networkInstanceId = builder.networkInstanceId;
        discardCache = builder.discardCache;
        pmnAd = builder.pmnAd;
        marketplaceAuctionResponse = builder.marketplaceAuctionResponse;
    }

    public static Builder builder(String networkName, Constants.AdType adType) {
        return new Builder(networkName, adType);
    }

    public String getNetworkName() {
        return networkName;
    }

    public Constants.AdType getAdType() {
        return adType;
    }

    public String adTypeName() {
        return adType.name().toLowerCase(Locale.ENGLISH);
    }

    public String getNetworkInstanceId() {
        return networkInstanceId;
    }

    public boolean shouldDiscardCache() {
        return discardCache;
    }

    public Object getPmnAd() {
        return pmnAd;
    }

    public boolean isPmnLoad() {
        return pmnAd != null;
    }

    public Object getMarketplaceAuctionResponse() {
        return marketplaceAuctionResponse;
    }

    @Override
    public String toString() {
        return "FetchOptions{networkName='" + networkName + "', adType=" + adType + ", networkInstanceId='" + networkInstanceId + "'}";
    }

    public static class Builder {
        private final String networkName;
        private final Constants.AdType adType;
        private String networkInstanceId;
        private boolean discardCache;
        private Object pmnAd;
        private Object marketplaceAuctionResponse;

        public Builder(String networkName, Constants.AdType adType) {
            this.networkName = networkName;
            this.adType = adType;
        }

        public Builder setNetworkInstanceId(String networkInstanceId) {
            this.networkInstanceId = networkInstanceId;
            return this;
        }

        public Builder discardCache(boolean discardCache) {
            this.discardCache = discardCache;
            return this;
        }

        public Builder pmnAd(Object pmnAd) {
            this.pmnAd = pmnAd;
            return this;
        }

        public Builder marketplaceAuctionResponse(Object response) {
            this.marketplaceAuctionResponse = response;
            return this;
        }

        public FetchOptions build() {
            return new FetchOptions(this);
        }
    }
}
