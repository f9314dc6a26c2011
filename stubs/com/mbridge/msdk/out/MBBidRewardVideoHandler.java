/* Stand-in for the Mintegral (MBridge) SDK: initialises locally, loads nothing from a server, so a
 * bid rewarded video is never ready and showing it does nothing. */
package com.mbridge.msdk.out;

import android.content.Context;

public class MBBidRewardVideoHandler {
    final MBridgeIds ids;
    public int muteMode;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void playVideoMute(int muteMode) {
        this.muteMode = muteMode;
    }

    public boolean isBidReady() {
        return false;
    }

    public void showFromBid(String rewardId) {
    }
}
