/* Stand-in for the ironSource LevelPlay SDK (and its Ad Quality SDK): initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.ironsource.mediationsdk.adunit.adapter.utility;

import com.ironsource.mediationsdk.impressionData.ImpressionData;

public class AdInfo {
    public String auctionId = "";
    public String adUnit = "";
    public String adNetwork = "";
    public String instanceName = "";
    public String instanceId = "";
    public String country = "";
    public double revenue;
    public String precision = "";

    public AdInfo() {
    }

    public AdInfo(ImpressionData data) {
        if (data != null) {
            auctionId = data.getAuctionId();
            adUnit = data.getAdUnit();
            adNetwork = data.getAdNetwork();
            revenue = data.getRevenue() == null ? 0 : data.getRevenue();
            precision = data.getPrecision();
        }
    }

    public String getAuctionId() { return auctionId; }

    public String getAdUnit() { return adUnit; }

    public String getAdNetwork() { return adNetwork; }

    public String getInstanceName() { return instanceName; }

    public String getInstanceId() { return instanceId; }

    public String getCountry() { return country; }

    public Double getRevenue() { return revenue; }

    public String getPrecision() { return precision; }
}
