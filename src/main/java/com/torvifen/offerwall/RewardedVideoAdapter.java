/*
 * Loads and shows a rewarded video unit through the fendedor rendering API. startLoad builds the
 * timestamp, the signature and the request string, clears old ads, and configures a new rewarded
 * unit. It logs the request string and signature, attaches a listener and starts the load. The listener
 * wraps the loaded unit in an InterstitialAdWrapper that carries the signature. Its later
 * callbacks report impression, click with revenue, and video completion, and they make a close
 * report on close. Each of these is tagged with the same signature.
 */
package com.torvifen.offerwall;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class RewardedVideoAdapter extends BaseAdapter2 {
    public RewardedVideoAdapter(com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry config, com.milavia.ad.sdk.channel.ChannelAdConfig owner) {
        // Unlike the interstitial adapter, this one uses the REWARDED_VIDEO format; the trailing
        // false is the same.
        super(com.milavia.ad.sdk.AdContext.create(config, com.milavia.ad.sdk.AdContext.AdFormat.REWARDED_VIDEO), config, false, owner);
    }

    public static void notifyVideoCompleted(RewardedVideoAdapter rewardedVideoAdapter, Object ad, String[] pid) {
        rewardedVideoAdapter.loadWithKeys(ad, pid);
    }

    public static void notifyAdError(RewardedVideoAdapter rewardedVideoAdapter, Object ad, String msg) {
        rewardedVideoAdapter.notifyAdFailed(ad, msg);
    }

    public static void notifyNullAd(RewardedVideoAdapter rewardedVideoAdapter, String msg) {
        rewardedVideoAdapter.failWith(msg);
    }

    public static void notifyPriceError(RewardedVideoAdapter rewardedVideoAdapter, String msg) {
        rewardedVideoAdapter.failWith(msg);
    }

    public static void notifyAdLoaded(RewardedVideoAdapter rewardedVideoAdapter, Object ad) {
        rewardedVideoAdapter.dispatchShow(ad);
    }

    @Override
    public void release(Object ad) {
        ((InterstitialAdWrapper) ad).ad.destroy();
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup vg, String sid, Object adWrap) {
        InterstitialAdWrapper wrap = (InterstitialAdWrapper) adWrap;
        cancel(wrap);
        ((com.fendedor.sdk.api.rendering.RenderingAdUnit) wrap.ad).show(activity);
        return true;
    }

    @Override
    public void startLoad(final Context context, final com.milavia.ad.sdk.AdRequest2 request) {
        // The timestamp and signature are captured by every listener callback, so each log line
        // and report of this load shares them.
        final String timestamp = String.valueOf(System.currentTimeMillis());
        final String signature = buildSignature(timestamp);
        final String customDate = buildRequestParams(signature, timestamp, null);
        // destroyAll runs before the new unit is created, so only earlier ads are affected.
        destroyAll(request);
        final com.fendedor.sdk.api.rendering.RenderingAdUnit videoItem = new com.fendedor.sdk.api.rendering.RenderingAdUnit(context, pidConfig.tag);
        videoItem.setLive(!com.milavia.ad.sdk.AdSdk.getConfig().testMode);
        videoItem.setSecure(true);
        videoItem.setMaxVideoDuration(25);
        videoItem.setBidFloor(pidConfig.threshold);
        videoItem.setCustomData(customDate);

        // The request string and signature are logged before loading so they can be matched
        // against the later loadtid, showtid and closetid lines.
        com.milavia.ad.sdk.internal.api.utils.Logger.logDebug("custom_date:" + customDate);
        com.milavia.ad.sdk.internal.api.utils.Logger.logDebug("tid:" + signature);
        videoItem.setListener(new com.fendedor.sdk.api.rendering.listeners.InterstitialListener2() {
            // wrapper is assigned only in the success and error callbacks, and the later callbacks
            // use the last value stored.
            private InterstitialAdWrapper wrapper;
            private boolean impressed;
            private boolean clicked;

            @Override
            public void onLoaded(com.fendedor.sdk.api.rendering.RenderingAdUnit adUnit) {
                com.milavia.ad.sdk.internal.api.utils.Logger.logCaller();
                if (adUnit == null) {
                    com.milavia.ad.sdk.internal.api.utils.Logger.logDebug("jyOs ad null error");
                    notifyNullAd(RewardedVideoAdapter.this, "adNul");
                    return;
                }
                // An intercepted unit is destroyed, and no result is reported for it.
                if (isIntercepted(adUnit.getNetwork(), "rewardVideo")) {
                    adUnit.destroy();
                    return;
                }
                // Success wraps videoItem, the unit created above, and reads subPlatform from it.
                // The request id and response time come from the adUnit argument.
                wrapper = new InterstitialAdWrapper(videoItem);
                wrapper.trackId = signature;
                wrapper.timestamp = timestamp;
                wrapper.requestId = adUnit.getRequestId();
                wrapper.subPlatform = videoItem.getNetwork();
                wrapper.responseTime = adUnit.getResponseTime();
                final double price = wrapper.getPrice();
                // A negative price such as -1 gives a price error. Zero or above is logged with
                // the signature and reported as loaded.
                if (price < 0) {
                    adUnit.destroy();
                    notifyPriceError(RewardedVideoAdapter.this, "price error");
                } else {
                    com.milavia.ad.sdk.internal.api.utils.Logger.logDebug("loadtid:" + signature);
                    notifyAdLoaded(RewardedVideoAdapter.this, wrapper);
                }
            }

            @Override
            public void onError(com.fendedor.sdk.api.rendering.RenderingAdUnit adUnit, com.fendedor.sdk.api.exceptions.SdkException errorinfo) {
                com.milavia.ad.sdk.internal.api.utils.Logger.logCaller();
                // The error path wraps the adUnit argument and leaves subPlatform unset.
                wrapper = new InterstitialAdWrapper(adUnit);
                wrapper.trackId = signature;
                wrapper.timestamp = timestamp;
                wrapper.requestId = adUnit.getRequestId();
                wrapper.responseTime = adUnit.getResponseTime();
                notifyAdError(RewardedVideoAdapter.this, wrapper, errorinfo.getMessage());
            }

            @Override
            public void onShown(com.fendedor.sdk.api.rendering.RenderingAdUnit adUnit) {
                com.milavia.ad.sdk.internal.api.utils.Logger.logCaller();
                // impressed is passed before being set, so only the first impression report gets
                // false.
                reportImpression(wrapper, impressed, new String[]{signature});
                impressed = true;
            }

            @Override
            public void onClicked(com.fendedor.sdk.api.rendering.RenderingAdUnit adUnit) {
                com.milavia.ad.sdk.internal.api.utils.Logger.logCaller();
                com.milavia.ad.sdk.internal.api.utils.Logger.logDebug("showtid:" + signature);
                reportClick(wrapper, clicked, new String[]{signature});
                // Revenue is the price divided by 1000, so a price of 3.0 reports 0.003 USD.
                // clicked changes only after both reports.
                reportMetric(wrapper, wrapper.getPrice() / 1000.0d, "USD", 3);
                clicked = true;
            }

            @Override
            public void onDismissed(com.fendedor.sdk.api.rendering.RenderingAdUnit adUnit) {
                com.milavia.ad.sdk.internal.api.utils.Logger.logCaller();
                // Completion forwards the stored wrapper together with a one-element array holding
                // the signature.
                notifyVideoCompleted(RewardedVideoAdapter.this, wrapper, new String[]{signature});
            }

            @Override
            public void onClosed(com.fendedor.sdk.api.rendering.RenderingAdUnit adUnit) {
                com.milavia.ad.sdk.internal.api.utils.Logger.logCaller();
                com.milavia.ad.sdk.internal.api.utils.Logger.logDebug("closetid:" + signature);
                // Closing triggers reportClose with the stored wrapper, after logging the
                // signature.
                reportClose(wrapper);
            }

        });
        // Loading starts only after every setting and the listener are attached.
        videoItem.load();
    }
}
