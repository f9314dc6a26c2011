package com.torvifen.max;

import android.view.View;

public class AutoRefreshListener implements View.OnAttachStateChangeListener {
    public final BannerAdHolder refresher;

    public AutoRefreshListener(MaxBannerAd maxBannerAd, BannerAdHolder bannerAdHolder) {
        refresher = bannerAdHolder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        refresher.adView.startAutoRefresh();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
