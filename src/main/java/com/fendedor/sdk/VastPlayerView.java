/*
 * Player view of a VAST video ad, made by AdFactory.
 */
package com.fendedor.sdk;

import android.content.Context;

public class VastPlayerView extends AdVideoPlayerView {
    public VastPlayerView(Context context, AdTracker adTracker) {
        super(context, adTracker);
    }
}
