/* Stand-in for the Mintegral (MBridge) SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler {
    final MBridgeIds ids;
    RewardVideoListener listener;
    public int muteMode;
    public boolean rewardPlus;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void playVideoMute(int muteMode) {
        this.muteMode = muteMode;
    }

    public void setRewardPlus(boolean rewardPlus) {
        this.rewardPlus = rewardPlus;
    }

    /** Nothing is fetched: the listener gets the no-fill error. */
    public void load() {
        if (listener != null) {
            listener.onVideoLoadFail(ids, NoFill.message());
        }
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
        if (listener != null) {
            listener.onShowFail(ids, "not ready");
        }
    }

    public void show(String rewardId) {
        show();
    }
}
