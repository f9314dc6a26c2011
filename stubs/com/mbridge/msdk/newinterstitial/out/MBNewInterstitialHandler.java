/* Stand-in for the Mintegral (MBridge) SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NoFill;

public class MBNewInterstitialHandler {
    final MBridgeIds ids;
    NewInterstitialListener listener;
    public int muteMode;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void playVideoMute(int muteMode) {
        this.muteMode = muteMode;
    }

    /** Nothing is fetched: the listener gets the no-fill error. */
    public void load() {
        if (listener != null) {
            listener.onResourceLoadFail(ids, NoFill.message());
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
}
