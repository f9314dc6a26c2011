// Stand-in for BidMachine's notsy NotsyFullscreenAd: the fullscreen kind of NotsyAd (an Ad Manager
// interstitial or rewarded ad).
package io.bidmachine.ads.networks.notsy;

public class NotsyFullscreenAd extends NotsyAd {
    NotsyFullscreenAd(NotsyUnitData unitData) {
        super(unitData);
    }
}
