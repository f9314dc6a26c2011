/*
 * Ties a shown banner's reporting and cleanup to its view. Attaching to a window reports the
 * holder's revenue and a shown event. Detaching removes the impression listener, destroys the
 * banner layout and releases the holder.
 */
package com.torvifen.ironsource;

import android.view.View;

import com.ironsource.mediationsdk.IronSource;

public class BannerAttachListener implements View.OnAttachStateChangeListener {

    public final BannerAd ad;
    public final BannerAdData holder;

    @Override
    public void onViewDetachedFromWindow(View v) {
        IronSource.removeImpressionDataListener(ad.impressionListener);
        IronSource.destroyBanner(holder.bannerLayout);
        holder.release();
    }

    public BannerAttachListener(BannerAd ad, BannerAdData holder) {
        this.ad = ad;
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        double revenue;
        String precision;
        // With no holder or no AdInfo, revenue is 0 and precision "undefined", which precisionCode
        // turns into 0.
        if (holder == null || holder.adInfo == null) {
            revenue = 0;
            precision = "undefined";
        } else {
            revenue = holder.adInfo.getRevenue();
            precision = holder.adInfo.getPrecision();
        }
        ad.reportMetric(holder, revenue, "USD", ad.precisionCode(precision));
        ad.loadNowWithValue(holder, false);
    }

}
