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

import java.util.EnumSet;

public class InterstitialAdapter extends BaseAdapter2 {

    public InterstitialAdapter(com.milavia.ad.sdk.internal.api.config.OooO00o.OooO00o_2 config, com.milavia.ad.sdk.channel.OooO00o owner) {
        // The first superclass argument is derived from config and the OooOO0O type constant. This
        // adapter passes an extra false that NativeAdProvider does not pass.
        super(com.milavia.ad.sdk.Oooo0.OooO0OO(config, com.milavia.ad.sdk.Oooo0.OooO00o.OooOO0O), config, false, owner);
    }

    /**
     * These static forwarders let the anonymous listener reach inherited notifiers. notifyNullAd
     * and notifyPriceError end in the same Oooo0o call and differ only in their message.
     */
    public static void notifyNullAd(InterstitialAdapter InterV2InterstitialAdapter, String msg) {
        InterV2InterstitialAdapter.Oooo0o(msg);
    }

    public static void notifyAdError(InterstitialAdapter InterV2InterstitialAdapter, Object ad, String msg) {
        InterV2InterstitialAdapter.Oooo0o0(ad, msg);
    }

    public static void notifyPriceError(InterstitialAdapter InterV2InterstitialAdapter, String msg) {
        InterV2InterstitialAdapter.Oooo0o(msg);
    }

    public static void notifyAdLoaded(InterstitialAdapter InterV2InterstitialAdapter, Object ad) {
        InterV2InterstitialAdapter.Oooo00o(ad);
    }

    @Override
    public void release(Object ad) {
        ((VideoAdWrapper) ad).ad.OooO();
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup vg, String sid, Object adWrap) {
        VideoAdWrapper wrap = (VideoAdWrapper) adWrap;
        // The wrapper is cancelled before the unit is shown on the given activity. The method
        // returns true without checking the outcome of the show call.
        cancel(wrap);
        ((com.fendedor.sdk.api.rendering.OooO0o) wrap.ad).Oooo0O0(activity);
        return true;
    }

    @Override
    public void startLoad(final Context context, final com.milavia.ad.sdk.Oooo000 request) {
        // The timestamp is taken once per load and captured by the listener, so every callback of
        // this load reports the same timestamp and signature.
        final String timestamp = String.valueOf(System.currentTimeMillis());
        final String signature = buildSignature(timestamp);
        final String customDate = buildRequestParams(signature, timestamp, null);
        // destroyAll runs before the new unit is created, so it cannot reach this load's unit.
        destroyAll(request);
        // The unit uses the configured id from OooO0o0.OooO0OO, and its set holds only DISPLAY.
        final com.fendedor.sdk.api.rendering.OooO0o adItem = new com.fendedor.sdk.api.rendering.OooO0o(context, this.OooO0o0.OooO0OO, EnumSet.of(com.fendedor.sdk.api.data.OooO00o.DISPLAY));
        adItem.Oooo00O(!com.milavia.ad.sdk.OooOo.OooO().OooO0Oo);
        adItem.Oooo00o(true);
        adItem.OooOooo(OooO0o0.OooOO0o);
        adItem.Oooo000(customDate);
        adItem.Oooo0oO(new com.fendedor.sdk.api.rendering.listeners.OooO0O0() {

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
            public void OooO0o0(com.fendedor.sdk.api.rendering.OooO0o adUnit) {
                com.milavia.ad.sdk.internal.api.utils.OooOO0O.OooO0O0();
                // A null unit only produces a null-ad notice; nothing is wrapped.
                if (adUnit == null) {
                    com.milavia.ad.sdk.internal.api.utils.OooOO0O.OooO0OO("jyOs ad null error");
                    notifyNullAd(InterstitialAdapter.this, "adNul");
                    return;
                }
                // An intercepted unit is released with OooO, and neither a load nor an error is
                // reported for it.
                if (isIntercepted(adUnit.OooOOO0(), "interstitial")) {
                    adUnit.OooO();
                    return;
                }
                wrapper = new VideoAdWrapper(adUnit);
                wrapper.trackId = signature;
                wrapper.timestamp = timestamp;
                wrapper.requestId = adUnit.OooOOO();
                wrapper.responseTime = adUnit.OooOOOO();
                wrapper.subPlatform = adUnit.OooOOO0();
                // A negative price such as -1 is reported as a price error instead of a load. A
                // price of zero still counts as loaded.
                final double price = wrapper.getPrice();
                if (price < 0) {
                    notifyPriceError(InterstitialAdapter.this, "price error");
                } else {
                    notifyAdLoaded(InterstitialAdapter.this, wrapper);
                }
            }

            @Override
            public void OooO0Oo(com.fendedor.sdk.api.rendering.OooO0o adUnit, com.fendedor.sdk.api.exceptions.OooO00o errorInfo) {
                com.milavia.ad.sdk.internal.api.utils.OooOO0O.OooO0O0();
                // Errors also build a wrapper so the error report carries the track data.
                // subPlatform is not set on this path.
                wrapper = new VideoAdWrapper(adUnit);
                wrapper.trackId = signature;
                wrapper.timestamp = timestamp;
                wrapper.requestId = adUnit.OooOOO();
                wrapper.responseTime = adUnit.OooOOOO();
                notifyAdError(InterstitialAdapter.this, wrapper, errorInfo.getMessage());
            }

            @Override
            public void OooO00o(com.fendedor.sdk.api.rendering.OooO0o adUnit) {
                com.milavia.ad.sdk.internal.api.utils.OooOO0O.OooO0O0();
                InterstitialAdapter.this.reportLoad(wrapper);
            }


            @Override
            public void OooO0O0(com.fendedor.sdk.api.rendering.OooO0o adUnit) {
                com.milavia.ad.sdk.internal.api.utils.OooOO0O.OooO0O0();
                reportImpression(wrapper, impressed, new String[]{signature});
                impressed = true;
            }

            @Override
            public void OooO0OO(com.fendedor.sdk.api.rendering.OooO0o adUnit) {
                com.milavia.ad.sdk.internal.api.utils.OooOO0O.OooO0O0();
                reportClick(wrapper, clicked, new String[]{signature});
                // Revenue is the price divided by 1000, so a price of 2.5 reports 0.0025 USD.
                reportRevenue(wrapper, wrapper.getPrice() / 1000.0d, "USD", 3);
                clicked = true;
            }
        });
        // The load starts last, after every setting and the listener are in place.
        adItem.OooOoO0();
    }
}
