/* Stand-in for the FairBid SDK's fetch options: which network and ad type a fetch is for, the
 * instance, placement, request and banner options, exchange data, and whether a cached ad must be
 * dropped. Built with its Builder. */
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.sdk.ads.PMNAd;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.offerwall.ScreenUtils;
import java.util.Locale;

public class FetchOptions {
    private final String networkName;
    private final Constants.AdType adType;
    private final String networkInstanceId;
    private final boolean discardCache;
    private final PMNAd pmnAd;
    private final Object marketplaceAuctionResponse;
    private final ScreenUtils screenUtils;
    private final Placement placement;
    private final String adRequestId;
    private final boolean hybridSetup;
    private final InternalBannerOptions internalBannerOptions;
    private final boolean exchange;
    private final Object exchangeData;

    public FetchOptions(Builder builder) {
        networkName = builder.networkName;
        adType = builder.adType;
        networkInstanceId = builder.networkInstanceId;
        discardCache = builder.discardCache;
        pmnAd = builder.pmnAd;
        marketplaceAuctionResponse = builder.marketplaceAuctionResponse;
        screenUtils = builder.screenUtils;
        placement = builder.placement;
        adRequestId = builder.adRequestId;
        hybridSetup = builder.isHybridSetup;
        internalBannerOptions = builder.internalBannerOptions;
        exchange = builder.isExchange;
        exchangeData = builder.exchangeData;
    }

    public static Builder builder(String networkName, Constants.AdType adType) {
        return new Builder(networkName, adType);
    }

    public static Builder builder(String networkName, Constants.AdType adType, ScreenUtils screenUtils) {
        return new Builder(networkName, adType, screenUtils);
    }

    /** The fetch is for a tablet, as the options' screen utils tell. */
    public boolean isTablet() {
        return screenUtils != null && screenUtils.isTablet();
    }

    public ScreenUtils getScreenUtils() {
        return screenUtils;
    }

    public Placement getPlacement() {
        return placement;
    }

    public String getAdRequestId() {
        return adRequestId;
    }

    public boolean isHybridSetup() {
        return hybridSetup;
    }

    public InternalBannerOptions getInternalBannerOptions() {
        return internalBannerOptions;
    }

    public boolean isExchange() {
        return exchange;
    }

    public Object getExchangeData() {
        return exchangeData;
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

    public PMNAd getPmnAd() {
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

    /** Its public fields are set directly by Kotlin callers, or through the setters. */
    public static class Builder {
        private final String networkName;
        private final Constants.AdType adType;
        private final ScreenUtils screenUtils;
        public String networkInstanceId;
        private boolean discardCache;
        private PMNAd pmnAd;
        private Object marketplaceAuctionResponse;
        public Placement placement;
        public String adRequestId;
        public boolean isHybridSetup;
        public InternalBannerOptions internalBannerOptions;
        public boolean isExchange;
        public Object exchangeData;

        public Builder(String networkName, Constants.AdType adType) {
            this(networkName, adType, null);
        }

        public Builder(String networkName, Constants.AdType adType, ScreenUtils screenUtils) {
            this.networkName = networkName;
            this.adType = adType;
            this.screenUtils = screenUtils;
        }

        public Builder setPlacement(Placement placement) {
            this.placement = placement;
            return this;
        }

        public Builder setInternalBannerOptions(InternalBannerOptions internalBannerOptions) {
            this.internalBannerOptions = internalBannerOptions;
            return this;
        }

        public Builder setBannerOptions(InternalBannerOptions internalBannerOptions) {
            return setInternalBannerOptions(internalBannerOptions);
        }

        public Builder setIsExchange(boolean isExchange) {
            this.isExchange = isExchange;
            return this;
        }

        public Builder setExchangeData(Object exchangeData) {
            this.exchangeData = exchangeData;
            return this;
        }

        public Builder setNetworkInstanceId(String networkInstanceId) {
            this.networkInstanceId = networkInstanceId;
            return this;
        }

        public Builder discardCache(boolean discardCache) {
            this.discardCache = discardCache;
            return this;
        }

        public Builder pmnAd(PMNAd pmnAd) {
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
