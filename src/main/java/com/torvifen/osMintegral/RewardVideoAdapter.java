/*
 * Loads and shows Mintegral rewarded videos, using the MBRewardVideoHandler itself as the ad data.
 * loadWithConfig sets a listener that maps each SDK event to the base class callbacks, applies the
 * mute and reward-plus settings, and starts loading. showAdOnView later plays the video only if
 * the handler reports ready.
 */
package com.torvifen.osMintegral;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.osmintegral.OsmIntegralAd;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

public class RewardVideoAdapter extends MintegralBaseAd {

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup container, String placementId, Object data) {
        MBRewardVideoHandler handler = (MBRewardVideoHandler) data;
        // The show start is reported before the readiness check, so a handler that is not ready is
        // reported as failing after that start.
        cancel(handler);
        if (!handler.isReady()) {
            failWithMessage(handler, "No ready");
            return false;
        }
        handler.show();
        return true;
    }

    @Override
    public void release(Object data) {
        MBRewardVideoHandler handler = (MBRewardVideoHandler) data;
    }

    public RewardVideoAdapter(ConfigEntry entry, String placementId, String unitId) {
        super(AdContext.create(entry, AdContext.AdFormat.REWARDED_VIDEO), entry, placementId, unitId);
    }

    @Override
    public void loadWithConfig(Context context, AdRequest2 adRequest2, OsmIntegralAd model) {
        final MBRewardVideoHandler handler = new MBRewardVideoHandler(context.getApplicationContext(), placementId, adUnitKey);
        handler.setRewardVideoListener(new RewardVideoListener() {

            // Each flag is false for the first callback and true after it, so onShown and
            // onClicked learn whether the event is a repeat.
            private boolean shown;
            private boolean clicked;

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                dispatchShow(handler);
            }

            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
                failWith(s);
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                loadNowWithValue(handler, shown, new String[0]);
                shown = true;
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                // 激励视频奖励回调
                if (rewardInfo.isCompleteView()) {
                    // The reward is granted only when the close info says the video was watched to
                    // the end; onClosed follows either way.
                    loadWithKeys(handler, new String[0]);
                }
                preloadDefault(handler);
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                // A show failure is tied to this handler, unlike a load failure, which goes
                // through failWith with only the message.
                failWithMessage(handler, s);
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                loadWithValue(handler, clicked, new String[0]);
                clicked = true;
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }
        });
        // 1: muted, 2: with sound
        int muteMode = 2;
        // Without a model the defaults stand: sound on and reward-plus off.
        boolean isRewardPlus = false;
        if (model != null) {
            if (model.muted) {
                muteMode = 1;
            }
            isRewardPlus = model.rewardPlus;
        }
        // Both settings are applied to the handler before load() is called.
        handler.playVideoMute(muteMode);
        handler.setRewardPlus(isRewardPlus);
        handler.load();
    }
}
