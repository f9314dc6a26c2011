/*
 * Hands the touches on an ad view to the ad's callback.
 */
package com.fendedor.sdk;

import android.util.Log;

import java.util.Map;

public class AdInteractionHandler implements AdInteractionListener {
    public final AdCallback callback;

    public AdInteractionHandler(AdCallback callback) {
        this.callback = callback;
    }

    public void reportTouch(String event, Map<String, String> touches) {
        AdLog.log(Log.DEBUG, "AdInteractionHandler", "touch " + event);
        callback.onTouchData(touches);
    }
}
