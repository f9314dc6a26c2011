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

import com.fendedor.sdk.api.data.AdFormat;
import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.InterstitialAdUnit;
import com.fendedor.sdk.api.rendering.listeners.InterstitialAdUnitListener;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.channel.ChannelAdConfig;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.utils.Logger;

/**
 * interstitial video ad adapter.
 */
public class InterstitialVideoAdapter extends BaseAdapter2<VideoAdWrapper> {

    public InterstitialVideoAdapter(RemoteConfig.ConfigEntry config,
            ChannelAdConfig ccfg) {
        super(AdContext.create(config, AdContext.AdFormat.INTERSTITIAL), config, false, ccfg);
    }

    @Override
    public void startLoad(final Context context, AdRequest2 request) {
        // 封装广告request
        final String timestamp = String.valueOf(System.currentTimeMillis());
        final String signature = buildSignature(timestamp);
        // cdate and the signature are logged, and cdate is attached to the unit as extra info. The
        // signature later becomes trackId and the tid of impression and click reports.
        String cdate = buildRequestParams(signature, timestamp, null);
        destroyAll(request);
        // 创建插屏广告对象
        final InterstitialAdUnit interstitialAdUnit =
                new InterstitialAdUnit(context, pidConfig.tag, EnumSet.of(AdFormat.VIDEO));

        // Uses the negation of the SDK config's test mode, read once at load time.
        interstitialAdUnit.setLive(!AdSdk.getConfig().testMode);
        interstitialAdUnit.setSecure(true);
        Logger.logDebug("custom_date:" + cdate);
        Logger.logDebug("tid:" + signature);
        interstitialAdUnit.setMaxVideoDuration(25);
        // This is the same slot bid floor that getConfigPrice uses when it prices a null wrapper.
        interstitialAdUnit.setBidFloor(pidConfig.threshold);
        interstitialAdUnit.setCustomData(cdate);

        // 设置广告回调
        interstitialAdUnit.setListener(new InterstitialAdUnitListener() {
            VideoAdWrapper videoAd;
            boolean impressed;
            boolean clicked;

            @Override
            public void onLoaded(InterstitialAdUnit ad) {
                Logger.logCaller();
                // A null unit fails the load with the reason adNul.
                if (ad == null) {
                    Logger.logDebug("jyOs ad null error");
                    InterstitialVideoAdapter.this.failWith("adNul");
                    return;
                }
                // isIntercepted has already reported the failure. The unit is destroyed, and no
                // wrapper is made.
                if (isIntercepted(ad.getNetwork(), "interstitial")) {
                    ad.destroy();
                    return;
                }
                videoAd = new VideoAdWrapper(ad);
                videoAd.trackId = signature;
                videoAd.responseTime = ad.getResponseTime();
                videoAd.requestId = ad.getRequestId();
                videoAd.subPlatform = ad.getNetwork();
                // A negative price fails the load, while zero passes.
                if (videoAd.getPrice() < 0) {
                    ad.destroy();
                    InterstitialVideoAdapter.this.failWith("price error");
                } else {
                    InterstitialVideoAdapter.this.dispatchShow(videoAd);
                }
            }

            @Override
            public void onError(InterstitialAdUnit ad, SdkException error) {
                Logger.logCaller();
                // The error path still wraps the unit so the failure report carries the track id,
                // request id and response time. This requires a non-null ad.
                videoAd = new VideoAdWrapper(ad);
                videoAd.trackId = signature;
                videoAd.requestId = ad.getRequestId();
                videoAd.responseTime = ad.getResponseTime();
                InterstitialVideoAdapter.this.notifyAdFailed(videoAd, error.getMessage());
            }

            @Override
            public void onClosed(InterstitialAdUnit ad) {
                Logger.logCaller();
                // The close report uses trackId, which is the signature here.
                reportClose(videoAd);
            }

            @Override
            public void onClicked(InterstitialAdUnit ad) {
                Logger.logCaller();
                // Passes clicked, which is false the first time, and the signature as tid.
                reportClick(videoAd, clicked, signature);
                clicked = true;
            }

            @Override
            public void onShown(InterstitialAdUnit ad) {
                Logger.logCaller();
                reportImpression(videoAd, impressed, signature);
                // Revenue is the price divided by 1000 in USD, so 3.0 gives 0.003.
                reportMetric(videoAd, videoAd.getPrice() / 1000, "USD", 3);
                impressed = true;
            }
        });
        interstitialAdUnit.load();
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup adContainer, String adPid, VideoAdWrapper ad) {
        VideoAdWrapper videoAd = ad;
        cancel(videoAd);
        // Shows the unit on the given activity. adContainer is not used for this format.
        videoAd.ad.show(activity);
        return true;
    }

    @Override
    public void release(VideoAdWrapper ad) {
        VideoAdWrapper videoAd = ad;
        // Destroy calls destroy on the unit, the same call made when a load is intercepted.
        videoAd.ad.destroy();
    }
}
