// Stand-in for BidMachine's notsy NotsyInterstitialAd: the interstitial ad the adapter creates.
package io.bidmachine.ads.networks.notsy;

import io.bidmachine.unified.UnifiedFullscreenAd;

public class NotsyInterstitialAd extends UnifiedFullscreenAd {
}
