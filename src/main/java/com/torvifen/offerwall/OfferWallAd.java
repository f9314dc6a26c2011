/*
 * Adapts a BWOfferWallAdUnit offer wall to the BaseAdapter2 load-and-show flow. startLoad builds a
 * signature from a millisecond timestamp and sends it with the request parameters. It creates the
 * ad unit once per instance and then asks it to load. The unit's listener wraps each loaded ad and
 * forwards load, show, click, reward, close and error events to the base class, tagging several of
 * them with the signature. showAdOnView takes the wrapper made on load and shows its ad unit in
 * the given container.
 */
package com.torvifen.offerwall;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.offerwall.ad.BWOfferWallAdUnit;
import com.fendedor.sdk.offerwall.listener.OfferWallListener2;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.ChannelAdConfig;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.utils.Logger;

public class OfferWallAd extends BaseAdapter2 {
    /**
     * Created lazily by the first startLoad and reused afterwards; its listener reads the
     * signature of the most recent startLoad call.
     */
    public BWOfferWallAdUnit adUnit;
    private String currentSignature;
    public final ChannelAdConfig channelConfig2;

    public OfferWallAd(RemoteConfig.ConfigEntry cfg, ChannelAdConfig channelConfig) {
        super(AdContext.create(cfg, AdContext.AdFormat.OFFER_WALL), cfg, false, channelConfig);
        channelConfig2 = channelConfig;
    }

    @Override
    public void release(Object ad) {
        OfferWallAdWrapper adWrapper = (OfferWallAdWrapper) ad;
    }

    @Override
    public void startLoad(Context context, AdRequest2 request) {
        // The request id is the current time in milliseconds written as a decimal string, and the
        // signature is derived from it.
        final String requestId = String.valueOf(System.currentTimeMillis());
        final String signature = buildSignature(requestId);
        currentSignature = signature;
        buildRequestParams(signature, requestId, null);

        // Test mode is off when no channel config was given.
        boolean testMode = channelConfig2 != null && channelConfig2.testMode;
        if (adUnit == null) {
            adUnit = new BWOfferWallAdUnit(context, testMode, new OfferWallListener2() {
                // Stays null until onAdLoaded runs, so any event that arrives before a load passes
                // a null holder on to the base class.
                public OfferWallAdWrapper wrapper;

                @Override
                public void onReward(String s) {
                    Logger.logDebug("rewardInfo:" + s);
                    reportReward(OfferWallAd.this, wrapper, new String[]{currentSignature});
                    if (channelConfig2 != null) {
                        // The raw reward string from the SDK is passed unchanged to the channel's
                        // own listener.
                        channelConfig2.listener.onReward(s);
                    }
                }

                @Override
                public void onError(SdkException e) {
                    Logger.logDebug(e.getMessage());
                    reportError(OfferWallAd.this, wrapper, e.getMessage());
                }

                @Override
                public void onShown() {
                    Logger.logCaller();
                    loadNowWithValue(wrapper, false, new String[]{currentSignature});
                }

                @Override
                public void onAdLoaded(BWOfferWallAdUnit ad) {
                    Logger.logCaller();
                    // Each load replaces the wrapper, so later events refer to the most recently
                    // loaded ad.
                    wrapper = new OfferWallAdWrapper(ad);
                    reportLoaded(OfferWallAd.this, wrapper);
                }

                @Override
                public void onAdClicked() {
                    Logger.logCaller();
                    loadWithValue(wrapper, false, new String[]{currentSignature});
                }

                @Override
                public void onAdClosed() {
                    Logger.logCaller();
                    reportClose(wrapper);
                }
            });
        }
        // Runs on every call, including when the ad unit already exists from an earlier load.
        adUnit.loadOfferWall();
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup container, String placement, Object ad) {
        // The object must be the wrapper built in onAdLoaded, because its ad field is cast back to
        // the ad unit.
        OfferWallAdWrapper adWrapper = (OfferWallAdWrapper) ad;
        cancel(adWrapper);
        ((BWOfferWallAdUnit) adWrapper.ad).show(activity, container);
        return true;
    }

    /**
     * These static helpers only forward to base-class methods on the given instance, which lets
     * the anonymous listener reach them.
     */
    public static void reportError(OfferWallAd ironSrc, Object holder, String message) {
        ironSrc.notifyAdFailed(holder, message);
    }

    public static void reportLoaded(OfferWallAd ironSrc, Object holder) {
        ironSrc.dispatchShow(holder);
    }

    public static void reportReward(OfferWallAd ironSrc, Object holder, String[] keys) {
        ironSrc.loadWithKeys(holder, keys);
    }
}
