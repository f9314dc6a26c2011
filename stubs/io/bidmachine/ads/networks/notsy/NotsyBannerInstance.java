// Stand-in for BidMachine's notsy NotsyBannerInstance: a loaded Ad Manager banner and its view.
package io.bidmachine.ads.networks.notsy;

import android.view.View;

public abstract class NotsyBannerInstance extends NotsyAd {
    public abstract View getAdView();

    public abstract void destroy();
}
