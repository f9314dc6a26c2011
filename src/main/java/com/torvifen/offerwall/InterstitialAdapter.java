/*
 * Loads one display ad unit per request through the fendedor rendering API and reports the
 * outcome through the notification methods inherited from BaseAdapter2. startLoad takes a
 * timestamp, builds a signature from it, and builds a request string from both. It then clears
 * earlier ads, configures a new unit, attaches a listener and starts the load. The listener wraps
 * a loaded unit in a VideoAdWrapper that carries the same signature and timestamp. Later
 * impression, click and revenue reports therefore stay tied to this load. showAdOnView and release
 * act on the unit held in that wrapper.
 */
package com.torvifen.offerwall;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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

import java.util.EnumSet;

public class InterstitialAdapter extends BaseAdapter2 {

    public InterstitialAdapter(RemoteConfig.ConfigEntry config, ChannelAdConfig owner) {
        // The first superclass argument is derived from config and the INTERSTITIAL format. This
        // adapter passes an extra false that NativeAdProvider does not pass.
        super(AdContext.create(config, AdContext.AdFormat.INTERSTITIAL), config, false, owner);
    }

    /**
     * These static forwarders let the anonymous listener reach inherited notifiers. notifyNullAd
     * and notifyPriceError end in the same failWith call and differ only in their message.
     */
    public static void notifyNullAd(InterstitialAdapter InterV2InterstitialAdapter, String msg) {
        InterV2InterstitialAdapter.failWith(msg);
    }

    public static void notifyAdError(InterstitialAdapter InterV2InterstitialAdapter, Object ad, String msg) {
        InterV2InterstitialAdapter.notifyAdFailed(ad, msg);
    }

    public static void notifyPriceError(InterstitialAdapter InterV2InterstitialAdapter, String msg) {
        InterV2InterstitialAdapter.failWith(msg);
    }

    public static void notifyAdLoaded(InterstitialAdapter InterV2InterstitialAdapter, Object ad) {
        InterV2InterstitialAdapter.dispatchShow(ad);
    }

    @Override
    public void release(Object ad) {
        ((VideoAdWrapper) ad).ad.destroy();
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup vg, String sid, Object adWrap) {
        VideoAdWrapper wrap = (VideoAdWrapper) adWrap;
        // The wrapper is cancelled before the unit is shown on the given activity. The method
        // returns true without checking the outcome of the show call.
        cancel(wrap);
        wrap.ad.show(activity);
        return true;
    }

    @Override
    public void startLoad(final Context context, final AdRequest2 request) {
        // The timestamp is taken once per load and captured by the listener, so every callback of
        // this load reports the same timestamp and signature.
        final String timestamp = String.valueOf(System.currentTimeMillis());
        final String signature = buildSignature(timestamp);
        final String customDate = buildRequestParams(signature, timestamp, null);
        // destroyAll runs before the new unit is created, so it cannot reach this load's unit.
        destroyAll(request);
        // The unit uses the configured tag as its id, and its set holds only DISPLAY.
        final InterstitialAdUnit adItem = new InterstitialAdUnit(context, pidConfig.tag, EnumSet.of(AdFormat.DISPLAY));
        adItem.setLive(!AdSdk.getConfig().testMode);
        adItem.setSecure(true);
        adItem.setBidFloor(pidConfig.threshold);
        adItem.setCustomData(customDate);
        adItem.setListener(new InterstitialAdUnitListener() {

            // wrapper is assigned only in the success and error callbacks. The impression, click
            // and load-report callbacks read whatever was stored last.
            private VideoAdWrapper wrapper;
            // impressed and clicked start false and are passed to the report before being set. The
            // first report therefore gets false and every repeat gets true.
            private boolean impressed;

            private boolean clicked;

            /**
             * Callback for when an ad request succeeds.
             */
            @Override
            public void onLoaded(InterstitialAdUnit adUnit) {
                Logger.logCaller();
                // A null unit only produces a null-ad notice; nothing is wrapped.
                if (adUnit == null) {
                    Logger.logDebug("jyOs ad null error");
                    notifyNullAd(InterstitialAdapter.this, "adNul");
                    return;
                }
                // An intercepted unit is destroyed, and neither a load nor an error is
                // reported for it.
                if (isIntercepted(adUnit.getNetwork(), "interstitial")) {
                    adUnit.destroy();
                    return;
                }
                wrapper = new VideoAdWrapper(adUnit);
                wrapper.trackId = signature;
                wrapper.timestamp = timestamp;
                wrapper.requestId = adUnit.getRequestId();
                wrapper.responseTime = adUnit.getResponseTime();
                wrapper.subPlatform = adUnit.getNetwork();
                // A negative price such as -1 is reported as a price error instead of a load. A
                // price of zero still counts as loaded.
                final double price = wrapper.getPrice();
                if (price < 0) {
                    adUnit.destroy();
                    notifyPriceError(InterstitialAdapter.this, "price error");
                } else {
                    notifyAdLoaded(InterstitialAdapter.this, wrapper);
                }
            }

            @Override
            public void onError(InterstitialAdUnit adUnit, SdkException errorInfo) {
                Logger.logCaller();
                // Errors also build a wrapper so the error report carries the track data.
                // subPlatform is not set on this path.
                wrapper = new VideoAdWrapper(adUnit);
                wrapper.trackId = signature;
                wrapper.timestamp = timestamp;
                wrapper.requestId = adUnit.getRequestId();
                wrapper.responseTime = adUnit.getResponseTime();
                notifyAdError(InterstitialAdapter.this, wrapper, errorInfo.getMessage());
            }

            @Override
            public void onClosed(InterstitialAdUnit adUnit) {
                Logger.logCaller();
                InterstitialAdapter.this.reportClose(wrapper);
            }


            @Override
            public void onClicked(InterstitialAdUnit adUnit) {
                Logger.logCaller();
                reportClick(wrapper, clicked, new String[]{signature});
                clicked = true;
            }

            @Override
            public void onShown(InterstitialAdUnit adUnit) {
                Logger.logCaller();
                reportImpression(wrapper, impressed, new String[]{signature});
                // Revenue is the price divided by 1000, so a price of 2.5 reports 0.0025 USD.
                reportMetric(wrapper, wrapper.getPrice() / 1000.0d, "USD", 3);
                impressed = true;
            }
        });
        // The load starts last, after every setting and the listener are in place.
        adItem.load();
    }
}
