/* Stand-in for the Pangle (PAG) ads SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.PAGNoFill;

public class PAGBannerAd {
    private final View bannerView;
    PAGBannerAdInteractionListener listener;

    public PAGBannerAd(View bannerView) {
        this.bannerView = bannerView;
    }

    /** Nothing is fetched: the listener always gets the no-fill error. */
    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        listener.onError(PAGNoFill.code(), PAGNoFill.message());
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }
}
