// Stand-in for BidMachine's notsy NotsyRewardedAd: the rewarded ad the adapter creates.
package io.bidmachine.ads.networks.notsy;

import io.bidmachine.unified.UnifiedFullscreenAd;

public class NotsyRewardedAd extends UnifiedFullscreenAd {
}
