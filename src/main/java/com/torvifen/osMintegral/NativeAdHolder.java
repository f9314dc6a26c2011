/*
 * Pairs a loaded campaign with the handler that loaded it, so view registration and release reach
 * that same handler.
 */
package com.torvifen.osMintegral;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;

public class NativeAdHolder {

    public final MBNativeHandler handler;
    public final Campaign campaign;

    public NativeAdHolder(MBNativeHandler handler, Campaign campaign, int template) {
        this.handler = handler;
        this.campaign = campaign;
    }
}
