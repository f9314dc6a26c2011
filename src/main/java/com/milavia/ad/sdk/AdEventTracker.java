/*
 * Lists eight tracking callbacks, each given data, tag and name strings. The error and
 * load-failure ones add a code and message, and the reward one adds a boolean result and a code.
 */
package com.milavia.ad.sdk;

/**
 * Receives ad lifecycle events forwarded by the SDK.
 */
public interface AdEventTracker {

    void trackShow(String data, String tag, String name);

    void trackClick(String data, String tag, String name);

    void trackClose(String data, String tag, String name);

    void trackError(String data, String tag, String name, int code, String message);

    void trackReward(String data, String tag, String name, boolean result, int code);

    void trackLoadFailure(String data, String tag, String name, int code, String message);

    void trackLoad(String data, String tag, String name);

    void trackImpression(String data, String tag, String name);

}
