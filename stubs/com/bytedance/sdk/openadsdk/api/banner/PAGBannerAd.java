/* Stand-in for the Pangle (PAG) ads SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;

public class PAGBannerAd {
    private final View bannerView;
    PAGBannerAdInteractionListener listener;

    public PAGBannerAd(View bannerView) {
        this.bannerView = bannerView;
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }
}
