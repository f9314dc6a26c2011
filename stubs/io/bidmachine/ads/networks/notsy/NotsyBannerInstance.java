// Stand-in for BidMachine's notsy NotsyBannerInstance: an Ad Manager banner and its view.
package io.bidmachine.ads.networks.notsy;

import android.view.View;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public class NotsyBannerInstance extends NotsyAd {
    private final AdManagerAdView adView;

    NotsyBannerInstance(NotsyUnitData unitData, AdManagerAdView adView) {
        super(unitData);
        this.adView = adView;
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        adView.destroy();
    }
}
