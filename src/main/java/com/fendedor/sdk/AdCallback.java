package com.fendedor.sdk;

import com.fendedor.sdk.api.exceptions.SdkException;

import java.util.Map;

/** What a jyOs H5 or browser screen reports back to the ad that opened it (found by token in BridgeRegistry). */
public interface AdCallback {
    void onError(SdkException error);

    /** The page is on screen and its countdown started. */
    void onShow();

    /** The screen was closed. */
    void onClose();

    /** The screen was kept open long enough to earn the reward (reward screens only). */
    default void onReward() {
    }

    /** A touch the screen reports: the ad's click, or after it a touch on the landing page it opened. */
    void onTouchData(Map<String, String> touchData);

    /** How long the screen stayed open, in milliseconds. */
    void reportDuration(long durationMillis);
}
