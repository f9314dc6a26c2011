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
import com.milavia.ad.sdk.Oooo0;
import com.milavia.ad.sdk.Oooo000;
import com.milavia.ad.sdk.internal.api.utils.OooOO0O;

/**
 * banner广告加载器
 */
public class BannerAdapter extends BaseAdapter2<BannerAdWrapper> {

    public BannerAdapter(com.milavia.ad.sdk.internal.api.config.OooO00o.OooO00o_2 config,
            com.milavia.ad.sdk.channel.OooO00o ccfg) {
        // The false argument turns sequential loading off in the parent.
        super(Oooo0.OooO0OO(config, Oooo0.OooO00o.OooO), config, false, ccfg);
    }

    @Override
    public void OooOooO(final Context context, Oooo000 cfg) {
        final String timestamp = String.valueOf(System.currentTimeMillis());
        // The signature is derived from this timestamp, and both go into the extra-info string set
        // on the view.
        final String signature = OooOoo0(timestamp);
        String cdate = OooOOO0(signature, timestamp, null);

        Oooo0oO(cfg);
        // 创建新的BannerView
        final BannerView bannerView = new BannerView(context, OooO0o0.OooO0OO,
                new com.fendedor.sdk.OooO00o(cfg.OooO0Oo(), cfg.OooO0OO()));
        bannerView.setExtraInfo(cdate);
        // This is the same slot bid floor that OooOo falls back to when it prices a null wrapper.
        bannerView.setBidfloor(OooO0o0.OooOO0o);
        // 设置广告回调
        bannerView.setBannerListener(new com.fendedor.sdk.api.rendering.listeners.OooO00o() {
            // State is kept per load. bannerAd is assigned only in the load-success callback, and
            // the other callbacks rely on that callback having run first.
            BannerAdWrapper bannerAd;
            boolean impressed;
            boolean clicked;

            @Override
            public void OooO0O0(BannerView view) {
                OooOO0O.OooO0O0();
                bannerAd = new BannerAdWrapper(bannerView);
                // A negative price is reported as a load failure, while a price of zero still
                // counts as loaded.
                if (bannerAd.getPrice() < 0) {
                    BannerAdapter.this.Oooo0o("price error");
                } else {
                    BannerAdapter.this.Oooo00o(bannerAd);
                }
            }

            @Override
            public void OooO0o0(BannerView bannerView, com.fendedor.sdk.api.exceptions.OooO00o error) {
                OooOO0O.OooO0O0();
                BannerAdapter.this.Oooo0o(error.getMessage());
            }

            @Override
            public void OooO0OO(BannerView bannerView) {
                OooOO0O.OooO0O0();
                // impressed is false only on the first impression, so later calls pass true as
                // repeat reports.
                OoooOo0(bannerAd, impressed);
                impressed = true;
            }

            @Override
            public void OooO0Oo(BannerView bannerView) {
                OooOO0O.OooO0O0();
                OooooO0(bannerAd, clicked);
                // Revenue is the price divided by 1000 in USD with pcs 3. For example, a price of
                // 2.5 gives 0.0025.
                OooooOO(bannerAd, bannerAd.getPrice() / 1000, "USD", 3);
                clicked = true;
            }

            @Override
            public void OooO00o(BannerView bannerView) {
                OooOO0O.OooO0O0();
                OoooOoO(bannerAd);
            }
        });
        // 开始加载广告
        bannerView.OooOOo();
    }


    @Override
    public boolean OoooO0(Activity activity, ViewGroup adContainer, String adPid, Object ad) {
        BannerAdWrapper bannerAd = (BannerAdWrapper) ad;
        OoooooO(bannerAd);
        // The wrapped BannerView itself is the child added. Android throws IllegalStateException
        // if the view already has a parent, so each wrapper can be added once.
        adContainer.addView((View) bannerAd.ad);
        return true;
    }

    @Override
    public void OooOOo0(Object ad) {
        BannerAdWrapper bannerAd = (BannerAdWrapper) ad;
        //todo: banner没有销毁
    }
}
