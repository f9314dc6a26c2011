/*
 * Loads one banner per request and shows it by adding the view to a container. Each load signs the
 * current time and builds an extra-info string from that signature. It then creates a BannerView
 * whose listener turns the load, error, impression, click and close callbacks into the base
 * class's success, failure and report calls. The wrapper built on load is the object later handed
 * back to show and destroy.
 */
package com.torvifen.offerwall;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendedor.sdk.api.rendering.BannerView;
import com.fendedor.sdk.AdSize;
import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.listeners.BannerViewListener;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.ChannelAdConfig;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.utils.Logger;

/**
 * banner广告加载器
 */
public class BannerAdapter extends BaseAdapter2<BannerAdWrapper> {

    public BannerAdapter(RemoteConfig.ConfigEntry config,
            ChannelAdConfig ccfg) {
        // The false argument turns sequential loading off in the parent.
        super(AdContext.create(config, AdContext.AdFormat.BANNER), config, false, ccfg);
    }

    @Override
    public void startLoad(final Context context, AdRequest2 cfg) {
        final String timestamp = String.valueOf(System.currentTimeMillis());
        // The signature is derived from this timestamp, and both go into the extra-info string set
        // on the view.
        final String signature = buildSignature(timestamp);
        String cdate = buildRequestParams(signature, timestamp, null);

        destroyAll(cfg);
        // 创建新的BannerView
        final BannerView bannerView = new BannerView(context, pidConfig.tag,
                new AdSize(cfg.getWidth(), cfg.getHeight()));
        bannerView.setExtraInfo(cdate);
        // This is the same slot bid floor that getConfigPrice falls back to when it prices a null wrapper.
        bannerView.setBidfloor(pidConfig.threshold);
        // 设置广告回调
        bannerView.setBannerListener(new BannerViewListener() {
            // State is kept per load. bannerAd is assigned only in the load-success callback, and
            // the other callbacks rely on that callback having run first.
            BannerAdWrapper bannerAd;
            boolean impressed;
            boolean clicked;

            @Override
            public void onLoaded(BannerView view) {
                Logger.logCaller();
                bannerAd = new BannerAdWrapper(bannerView);
                // A negative price is reported as a load failure, while a price of zero still
                // counts as loaded.
                if (bannerAd.getPrice() < 0) {
                    bannerView.destroy();
                    BannerAdapter.this.failWith("price error");
                } else {
                    BannerAdapter.this.dispatchShow(bannerAd);
                }
            }

            @Override
            public void onError(BannerView bannerView, SdkException error) {
                Logger.logCaller();
                BannerAdapter.this.failWith(error.getMessage());
            }

            @Override
            public void onClicked(BannerView bannerView) {
                Logger.logCaller();
                // clicked is false only on the first click, so later calls pass true as repeat
                // reports.
                reportClick(bannerAd, clicked);
                clicked = true;
            }

            @Override
            public void onShown(BannerView bannerView) {
                Logger.logCaller();
                reportImpression(bannerAd, impressed);
                // Revenue is the price divided by 1000 in USD with pcs 3. For example, a price of
                // 2.5 gives 0.0025.
                reportMetric(bannerAd, bannerAd.getPrice() / 1000, "USD", 3);
                impressed = true;
            }

            @Override
            public void onClosed(BannerView bannerView) {
                Logger.logCaller();
                reportClose(bannerAd);
            }
        });
        // 开始加载广告
        bannerView.load();
    }


    @Override
    public boolean showAdOnView(Activity activity, ViewGroup adContainer, String adPid, BannerAdWrapper ad) {
        BannerAdWrapper bannerAd = ad;
        cancel(bannerAd);
        // The wrapped BannerView itself is the child added. Android throws IllegalStateException
        // if the view already has a parent, so each wrapper can be added once.
        adContainer.addView((View) bannerAd.ad);
        return true;
    }

    @Override
    public void release(BannerAdWrapper ad) {
        BannerAdWrapper bannerAd = ad;
        // 销毁banner
        if (bannerAd != null && bannerAd.ad instanceof BannerView) {
            ((BannerView) bannerAd.ad).destroy();
        }
    }
}
