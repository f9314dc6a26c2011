/* Stand-in for the Mintegral (MBridge) SDK: initialises locally, loads nothing from a server, so a
 * bid interstitial is never ready and showing it does nothing. */
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import com.mbridge.msdk.out.MBridgeIds;

public class MBBidInterstitialVideoHandler {
    final MBridgeIds ids;
    public int muteMode;

    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void playVideoMute(int muteMode) {
        this.muteMode = muteMode;
    }

    public boolean isBidReady() {
        return false;
    }

    public void showFromBid() {
    }
}
