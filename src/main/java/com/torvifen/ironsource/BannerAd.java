/*
 * Loads and shows IronSource banners, and reports revenue for each banner impression. load tears
 * down the previous banner, creates a new adaptive layout with a LevelPlay listener and an
 * impression listener, then loads it; the first onAdLoaded wraps the AdInfo in a BannerAdData and
 * dispatches it. showAdOnView puts the layout into the container, hooks the attach listener and
 * lifecycle callbacks, and records the auction id. After that, impression data for each new
 * auction id is reported as revenue and a shown event. The auction id set is shared between
 * showing and impression callbacks and is guarded by its own lock in the callback and clear paths.
 */
package com.torvifen.ironsource;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdContext.AdFormat;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.is.IronSourceChannelConfig;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class BannerAd extends BaseIsAd {

    /**
     * Empty until a banner is shown; while it is empty, impression callbacks report nothing.
     */
    public final Set<String> auctionIds = new HashSet<>();

    /**
     * Replaced on each load; the impression callback builds its holders around whatever layout
     * this holds at that moment.
     */
    public IronSourceBannerLayout bannerLayout;
    public ImpressionDataListener impressionListener;

    @Override
    public void release(Object data) {
        // A null holder is ignored; otherwise auction ids are cleared so later impressions are not
        // reported, then the banner and listener are torn down.
        BannerAdData holder = (BannerAdData) data;
        if (holder != null) {
            synchronized (auctionIds) {
                auctionIds.clear();
            }
            IronSource.destroyBanner(holder.bannerLayout);
            IronSource.removeImpressionDataListener(impressionListener);
            holder.release();
        }
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup container, String pid, Object data) {
        BannerAdData holder = (BannerAdData) data;
        cancel(holder);
        holder.bannerLayout.addOnAttachStateChangeListener(new BannerAttachListener(this, holder));
        if (activity != null) {
            holder.application = activity.getApplication();
            // Lifecycle callbacks are registered only when an activity is given; the holder keeps
            // the application and the callbacks object.
            holder.application.registerActivityLifecycleCallbacks(holder.lifecycleCallbacks = new BannerLifecycleCallbacks(holder));
        }
        // Recording the shown ad's auction id enables impression reporting and stops impression
        // data for that same auction being reported again, since the attach listener already
        // reports it.
        synchronized (auctionIds) {
            auctionIds.add(holder.adInfo.getAuctionId());
        }
        container.addView(holder.bannerLayout);
        return true;
    }

    public BannerAd(ConfigEntry pidConfig, AtomicBoolean initialized, IronSourceChannelConfig channel) {
        super(AdContext.create(pidConfig, AdContext.AdFormat.BANNER), pidConfig, initialized, channel);
    }

    private void onImpression(ImpressionData data) {
        if (data == null) {
            // Missing impression data is reported as a failure with an empty AdInfo.
            failWithMessage(new BannerAdData(new AdInfo(), bannerLayout), "ad null");
        } else if (data.getAdUnit().equals("banner")) {
            // Report each auction once, and only while a banner is being shown
            synchronized (auctionIds) {
                // Example: after showing auction A the set is {A}. Impression data for A is
                // skipped; B is added and reported; a second B is skipped.
                if (auctionIds.contains(data.getAuctionId()) || auctionIds.isEmpty()) {
                    return;
                } else {
                    auctionIds.add(data.getAuctionId());
                }
            }
            AdInfo info = new AdInfo(data);
            BannerAdData holder = new BannerAdData(info, bannerLayout);
            // Revenue and precision come from the impression data, not from the AdInfo of the
            // banner first shown.
            reportMetric(holder, data.getRevenue(), "USD", precisionCode(data.getPrecision()));
            loadNowWithValue(holder, false);
        }
    }

    /**
     * Static helpers that let the anonymous LevelPlay listener reach these methods on the outer
     * object.
     */
    public static void reportLoadError(BannerAd bannerAd, int i, String s) {
        bannerAd.notifyLoadFailed(i, s);
    }

    public static void reportLoaded(BannerAd bannerAd, Object bannerAdData) {
        bannerAd.dispatchShow(bannerAdData);
    }

    @Override
    public void load(Activity activity, AdRequest2 adRequest) {
        // The previous banner, impression listener and auction ids are cleared first, so callbacks
        // from an older load cannot report against the new one.
        IronSource.destroyBanner(bannerLayout);
        IronSource.removeImpressionDataListener(impressionListener);
        synchronized (auctionIds) {
            auctionIds.clear();
        }
        ISBannerSize s = ISBannerSize.BANNER;
        s.setAdaptive(true);
        bannerLayout = IronSource.createBanner(activity, s);
        impressionListener = this::onImpression;
        bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {

            // Set by the first onAdLoaded only; later onAdLoaded calls for the same listener
            // return early, so each load dispatches at most once.
            public BannerAdData holder;
            public boolean clicked;

            @Override
            public void onAdLoaded(AdInfo info) {
                if (holder != null) {
                    return;
                }
                holder = new BannerAdData(info, bannerLayout);
                reportLoaded(BannerAd.this, holder);
            }

            @Override
            public void onAdLoadFailed(IronSourceError error) {
                reportLoadError(BannerAd.this, error.getErrorCode(), error.getErrorMessage());
            }

            @Override
            public void onAdClicked(AdInfo info) {
                // The first click passes checkEcpm false and every later click passes true.
                loadWithValue(holder, clicked);
                clicked = true;
            }

            @Override
            public void onAdScreenPresented(AdInfo info) {

            }

            @Override
            public void onAdScreenDismissed(AdInfo info) {

            }

            @Override
            public void onAdLeftApplication(AdInfo info) {

            }
        });
        IronSource.addImpressionDataListener(impressionListener);
        try {
            IronSourceBannerLayout layout = bannerLayout;
            // Falls back to a freshly created adaptive layout when the current one or its size is
            // missing.
            if (layout == null || layout.getSize() == null) {
                s.setAdaptive(true);
                layout = IronSource.createBanner(activity, s);
            }
            // The placement comes from the channel config and is null when there is no channel.
            IronSource.loadBanner(layout, resolvePlacement(adRequest.getPlacement()));
        } catch (Exception ex) {
            String e = ex.getMessage();
            // A null or empty message is passed through unchanged, a message containing
            // "banner.size" becomes "cat sizeNul", and any other message is passed through as is.
            failWith(TextUtils.isEmpty(e) ? e : e.contains("banner.size") ? "cat sizeNul" : e);
        }
    }

}
