// Stand-in for BidMachine's notsy NotsyFullscreenAd: the fullscreen kind of NotsyAd.
package io.bidmachine.ads.networks.notsy;

public abstract class NotsyFullscreenAd extends NotsyAd {
}
