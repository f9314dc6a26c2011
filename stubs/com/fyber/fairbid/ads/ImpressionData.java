/* Stand-in for the FairBid SDK's impression data: what the SDK tells the app about a filled
 * placement (payout, currency, price accuracy, rendering network and instance, country). The
 * stand-in fills nothing, so it only makes one for a failed show. */
package com.fyber.fairbid.ads;

public class ImpressionData {
    public enum PriceAccuracy {
        UNDISCLOSED, PREDICTED, PROGRAMMATIC
    }

    private final PlacementType placementType;
    private final double netPayout;
    private final String currency;
    private final PriceAccuracy priceAccuracy;
    private final String renderingSdk;
    private final String countryCode;
    private final String networkInstanceId;
    private final String demandSource;
    private final String advertiserDomain;

    public ImpressionData(PlacementType placementType, double netPayout, String currency,
                          PriceAccuracy priceAccuracy, String renderingSdk, String countryCode,
                          String networkInstanceId) {
        this(placementType, netPayout, currency, priceAccuracy, renderingSdk, countryCode, networkInstanceId, null, null);
    }

    /** With the demand source and the advertiser's domain, when the network result names them. */
    public ImpressionData(PlacementType placementType, double netPayout, String currency,
                          PriceAccuracy priceAccuracy, String renderingSdk, String countryCode,
                          String networkInstanceId, String demandSource, String advertiserDomain) {
        this.demandSource = demandSource;
        this.advertiserDomain = advertiserDomain;
        this.placementType = placementType;
        this.netPayout = netPayout;
        this.currency = currency;
        this.priceAccuracy = priceAccuracy;
        this.renderingSdk = renderingSdk;
        this.countryCode = countryCode;
        this.networkInstanceId = networkInstanceId;
    }

    /** Impression data of a placement that has no ad: no payout and no network. */
    static ImpressionData unfilled(PlacementType placementType) {
        return new ImpressionData(placementType, 0, null, PriceAccuracy.UNDISCLOSED, null, null, null);
    }

    public PlacementType getPlacementType() {
        return placementType;
    }

    public double getNetPayout() {
        return netPayout;
    }

    public String getCurrency() {
        return currency;
    }

    public PriceAccuracy getPriceAccuracy() {
        return priceAccuracy;
    }

    public String getRenderingSdk() {
        return renderingSdk;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getNetworkInstanceId() {
        return networkInstanceId;
    }

    public String getDemandSource() {
        return demandSource;
    }

    public String getAdvertiserDomain() {
        return advertiserDomain;
    }
}
