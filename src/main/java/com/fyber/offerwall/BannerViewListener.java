/*
 * Receives banner view events: a click, an expansion within an activity, and the end of loading.
 */
package com.fyber.offerwall;

import android.app.Activity;

import com.fyber.fairbid.ads.banner.internal.BannerView;

public interface BannerViewListener {
    void onBannerClicked(BannerView bannerView);

    void onBannerExpanded(BannerView bannerView, Activity activity);

    void onBannerLoaded(BannerView bannerView);
}
