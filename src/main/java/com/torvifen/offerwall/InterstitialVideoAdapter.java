/*
 * Loads an interstitial video unit per request and shows or destroys it through the wrapper it
 * produced. A load signs the current time and sets up the unit with extra info, a bid floor and
 * other options. The listener wraps a successful ad with its track id, response time, request id
 * and sub-platform before reporting success. Errors, intercepted networks and negative prices
 * become load failures. Impression, click and close callbacks report through the base helpers,
 * with the same signature as tid.
 */
package com.torvifen.offerwall;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.EnumSet;

import com.fendedor.sdk.api.rendering.OooO0o;
import com.milavia.ad.sdk.Oooo0;
import com.milavia.ad.sdk.Oooo000;
import com.milavia.ad.sdk.internal.api.utils.OooOO0O;

/**
 * interstitial video ad adapter.
 */
public class InterstitialVideoAdapter extends BaseAdapter2<VideoAdWrapper> {

    public InterstitialVideoAdapter(com.milavia.ad.sdk.internal.api.config.OooO00o.OooO00o_2 config,
            com.milavia.ad.sdk.channel.OooO00o ccfg) {
        super(Oooo0.OooO0OO(config, Oooo0.OooO00o.OooOO0O), config, false, ccfg);
    }

    @Override
    public void OooOooO(final Context context, Oooo000 request) {
        // 封装广告request
        final String timestamp = String.valueOf(System.currentTimeMillis());
        final String signature = OooOoo0(timestamp);
        // cdate and the signature are logged, and cdate is attached to the unit as extra info. The
        // signature later becomes trackId and the tid of impression and click reports.
        String cdate = OooOOO0(signature, timestamp, null);
        Oooo0oO(request);
        // 创建插屏广告对象
        final OooO0o interstitialAdUnit =
                new OooO0o(context, OooO0o0.OooO0OO, EnumSet.of(com.fendedor.sdk.api.data.OooO00o.VIDEO));

        // Uses the negation of OooO0Oo on OooOo.OooO(), read once at load time.
        interstitialAdUnit.Oooo00O(!com.milavia.ad.sdk.OooOo.OooO().OooO0Oo);
        interstitialAdUnit.Oooo00o(true);
        OooOO0O.OooO0OO("custom_date:" + cdate);
        OooOO0O.OooO0OO("tid:" + signature);
        interstitialAdUnit.Oooo0(25);
        // This is the same slot bid floor that OooOo uses when it prices a null wrapper.
        interstitialAdUnit.OooOooo(OooO0o0.OooOO0o);
        interstitialAdUnit.Oooo000(cdate);

        // 设置广告回调
        interstitialAdUnit.Oooo0oO(new com.fendedor.sdk.api.rendering.listeners.OooO0O0() {
            VideoAdWrapper videoAd;
            boolean impressed;
            boolean clicked;

            @Override
            public void OooO0o0(OooO0o ad) {
                OooOO0O.OooO0O0();
                // A null unit fails the load with the reason adNul.
                if (ad == null) {
                    OooOO0O.OooO0OO("jyOs ad null error");
                    InterstitialVideoAdapter.this.Oooo0o("adNul");
                    return;
                }
                // isIntercepted has already reported the failure. The unit gets the same OooO call
                // used on destroy, and no wrapper is made.
                if (isIntercepted(ad.OooOOO0(), "interstitial")) {
                    ad.OooO();
                    return;
                }
                videoAd = new VideoAdWrapper(ad);
                videoAd.trackId = signature;
                videoAd.responseTime = ad.OooOOOO();
                videoAd.requestId = ad.OooOOO();
                videoAd.subPlatform = ad.OooOOO0();
                // A negative price fails the load, while zero passes.
                if (videoAd.getPrice() < 0) {
                    InterstitialVideoAdapter.this.Oooo0o("price error");
                } else {
                    InterstitialVideoAdapter.this.Oooo00o(videoAd);
                }
            }

            @Override
            public void OooO0Oo(OooO0o ad, com.fendedor.sdk.api.exceptions.OooO00o error) {
                OooOO0O.OooO0O0();
                // The error path still wraps the unit so the failure report carries the track id,
                // request id and response time. This requires a non-null ad.
                videoAd = new VideoAdWrapper(ad);
                videoAd.trackId = signature;
                videoAd.requestId = ad.OooOOO();
                videoAd.responseTime = ad.OooOOOO();
                InterstitialVideoAdapter.this.Oooo0o0(videoAd, error.getMessage());
            }

            @Override
            public void OooO00o(OooO0o ad) {
                OooOO0O.OooO0O0();
                // The close report uses trackId, which is the signature here.
                OoooOoO(videoAd);
            }

            @Override
            public void OooO0O0(OooO0o ad) {
                OooOO0O.OooO0O0();
                // Passes impressed, which is false the first time, and the signature as tid.
                OoooOo0(videoAd, impressed, signature);
                impressed = true;
            }

            @Override
            public void OooO0OO(OooO0o ad) {
                OooOO0O.OooO0O0();
                OooooO0(videoAd, clicked, signature);
                // Revenue is the price divided by 1000 in USD, so 3.0 gives 0.003.
                OooooOO(videoAd, videoAd.getPrice() / 1000, "USD", 3);
                clicked = true;
            }
        });
        interstitialAdUnit.OooOoO0();
    }

    @Override
    public boolean OoooO0(Activity activity, ViewGroup adContainer, String adPid, Object ad) {
        VideoAdWrapper videoAd = (VideoAdWrapper) ad;
        OoooooO(videoAd);
        // Shows the unit on the given activity. adContainer is not used for this format.
        videoAd.ad.Oooo0O0(activity);
        return true;
    }

    @Override
    public void OooOOo0(Object ad) {
        VideoAdWrapper videoAd = (VideoAdWrapper) ad;
        // Destroy calls OooO on the unit, the same call made when a load is intercepted.
        videoAd.ad.OooO();
    }
}
