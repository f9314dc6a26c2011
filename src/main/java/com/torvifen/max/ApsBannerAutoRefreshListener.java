/*
 * Restarts a banner's auto-refresh each time its MaxAdView is attached to a window; detaching does
 * nothing.
 */
package com.torvifen.max;

import android.view.View;

public class ApsBannerAutoRefreshListener implements View.OnAttachStateChangeListener {

    /** The ad view. */
    public final BannerAdHolder adWrapper;

    /**
     * Constructor method.
     *
     * @param adAdapter the ad adapter
     * @param adWrapper the ad view
     */
    public ApsBannerAutoRefreshListener(MaxBannerAdapter adAdapter, BannerAdHolder adWrapper) {
        this.adWrapper = adWrapper;
    }


    @Override
    public void onViewAttachedToWindow(View v) {
        // Runs on every attach, not only the first, so refresh resumes after each reattach.
        adWrapper.adView.startAutoRefresh();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
