/*
 * Reports a banner's revenue when its view is shown and tears the banner down when the view leaves
 * the window. On attach it sends the metric, calls loadNowWithValue, then resumes Amazon auto
 * refresh. On detach it unregisters the impression listener, destroys the IronSource banner and
 * releases the ad.
 */
package com.torvifen.ironsource;

import android.view.View;

import com.amazon.device.ads.DTBAdRequest;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class ApsBannerAttachListener implements View.OnAttachStateChangeListener {

    public final BannerAdWithRequest banner;
    public final BannerAdapter reporter;

    public ApsBannerAttachListener(BannerAdapter adapter, BannerAdWithRequest ad) {
        reporter = adapter;
        banner = ad;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Without a banner or AdInfo, revenue is reported as 0.0 with precision "undefined".
        double revValue = 0.0d;
        String precision = "undefined";
        if(banner != null) {
            if(banner.adInfo != null) {
                final AdInfo info = banner.adInfo;
                revValue = info.getRevenue();
                precision = banner.adInfo.getPrecision();
            }
        }
        reporter.reportMetric(banner, revValue, "USD", reporter.precisionCode(precision));
        reporter.loadNowWithValue(banner, false);
        try {
            DTBAdRequest request = banner.request;
            if (request != null) {
                request.resumeAutoRefresh();
            }
        } catch (Exception e) {
            // Failures while resuming auto refresh are ignored
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // The listener is removed first, then the layout is destroyed, then the ad is released.
        IronSource.removeImpressionDataListener(reporter.impressionDataListener);
        IronSource.destroyBanner(banner.bannerLayout);
        banner.release();
    }
}
