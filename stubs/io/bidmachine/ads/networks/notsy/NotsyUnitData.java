// Stand-in for BidMachine's notsy NotsyUnitData: an ad unit id with its score and price.
package io.bidmachine.ads.networks.notsy;

public final class NotsyUnitData {
    private final String adUnitId;
    private final double score;
    private final double price;

    public NotsyUnitData(String adUnitId, double score, double price) {
        this.adUnitId = adUnitId;
        this.score = score;
        this.price = price;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getScore() {
        return score;
    }

    public double getPrice() {
        return price;
    }
}
