/*
 * Loads and shows Mintegral full-screen interstitials through MBNewInterstitialHandler, which is
 * the ad object passed around the base loader. loadWithConfig creates a handler and attaches a
 * listener that maps SDK callbacks to the base class's show, click, close and failure hooks. It
 * then sets the mute mode and starts loading. The ad is handed on through dispatchShow once its
 * resources finish loading, and both isValid and showAdOnView rely on the handler's isReady.
 */
package com.torvifen.osMintegral;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.osmintegral.OsmIntegralAd;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MintegralInterstitialAd extends MintegralBaseAd {

    @Override
    public boolean isValid(Object ad) {
        MBNewInterstitialHandler handler = (MBNewInterstitialHandler) ad;
        // A null handler counts as invalid instead of throwing.
        return handler != null && handler.isReady();
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup viewGroup, String adRequestId,
        Object data) {
        MBNewInterstitialHandler holder = (MBNewInterstitialHandler) data;
        // cancel runs before the ready check, so it applies whether or not the show goes ahead.
        cancel(holder);
        final boolean ret;
        if (!holder.isReady()) {
            failWithMessage(holder, "ad not ready");
            ret = false;
        } else {
            holder.show();
            ret = true;
        }
        return ret;
    }

    public MintegralInterstitialAd(ConfigEntry config, String placeId, String idAd) {
        super(AdContext.create(config, AdContext.AdFormat.INTERSTITIAL), config, placeId, idAd);
    }

    /**
     * Releasing leaves the handler untouched.
     */
    @Override
    public void release(Object holder) {

    }

    @Override
    public void loadWithConfig(Context context,
        AdRequest2 a, OsmIntegralAd adConfig) {
        // Only the application context is handed to the handler, so it never receives the caller's
        // Activity.
        final MBNewInterstitialHandler handler = new MBNewInterstitialHandler(
            context.getApplicationContext(), placementId, adUnitKey);
        handler.setInterstitialVideoListener(new NewInterstitialListener() {

            // Each flag belongs to one handler's listener. Every callback reads its flag before
            // setting it, so the first click or show passes false and every later one passes true.
            public boolean clicked;
            public boolean shown;

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                boolean was = clicked;
                loadWithValue(handler, was, new String[0]);
                clicked = true;
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                boolean was = shown;
                loadNowWithValue(handler, was, new String[0]);
                shown = true;
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                // Closing the ad hands the same handler to preloadDefault.
                preloadDefault(handler);
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                failWithMessage(handler, s);
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                // Only this resource callback hands the handler on; onLoadCampaignSuccess does
                // nothing, so dispatch waits until the resources are ready.
                dispatchShow(handler);
            }

            @Override
            public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
                // A resource failure fails the whole load through failWith, while a show failure
                // is tied to this handler through failWithMessage.
                failWith(s);
            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

            }

        });
        // The video starts muted (1) only when options exist and ask for it; otherwise 2.
        int enable = (adConfig != null && adConfig.muted) ? 1 : 2;
        handler.playVideoMute(enable);
        // Loading starts after the listener and mute mode are set, so the resource callbacks of
        // this load reach the listener above.
        handler.load();
    }
}
