/* Stand-in for the ironSource LevelPlay SDK (and its Ad Quality SDK): initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.ironsource.adqualitysdk.sdk;

public class ISAdQualityCustomMediationRevenue {
    public final ISAdQualityMediationNetwork network;
    public final ISAdQualityAdType adType;
    public final String placement;
    public final double revenue;

    ISAdQualityCustomMediationRevenue(Builder b) {
        network = b.network;
        adType = b.adType;
        placement = b.placement;
        revenue = b.revenue;
    }

    public static class Builder {
        ISAdQualityMediationNetwork network;
        ISAdQualityAdType adType;
        String placement;
        double revenue;

        public Builder setMediationNetwork(ISAdQualityMediationNetwork network) { this.network = network; return this; }

        public Builder setAdType(ISAdQualityAdType adType) { this.adType = adType; return this; }

        public Builder setPlacement(String placement) { this.placement = placement; return this; }

        public Builder setRevenue(double revenue) { this.revenue = revenue; return this; }

        public ISAdQualityCustomMediationRevenue build() {
            return new ISAdQualityCustomMediationRevenue(this);
        }
    }
}
