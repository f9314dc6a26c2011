// Stand-in for BidMachine's notsy NotsyAd: one Ad Manager ad held for the header-bidding auction.
package io.bidmachine.ads.networks.notsy;

public abstract class NotsyAd {
    private final NotsyUnitData unitData;

    NotsyAd(NotsyUnitData unitData) {
        this.unitData = unitData;
    }

    public NotsyUnitData getUnitData() {
        return unitData;
    }
}
