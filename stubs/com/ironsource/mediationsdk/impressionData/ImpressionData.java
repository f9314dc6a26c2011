/* Stand-in for the ironSource LevelPlay SDK (and its Ad Quality SDK): initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    public final String adUnit;
    public final String auctionId;
    public final String adNetwork;
    public final Double revenue;
    public final String precision;

    public ImpressionData(String adUnit, String auctionId, String adNetwork, Double revenue, String precision) {
        this.adUnit = adUnit;
        this.auctionId = auctionId;
        this.adNetwork = adNetwork;
        this.revenue = revenue;
        this.precision = precision;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public Double getRevenue() {
        return revenue;
    }

    public String getPrecision() {
        return precision;
    }
}
