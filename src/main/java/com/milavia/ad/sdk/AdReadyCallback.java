package com.milavia.ad.sdk;

/**
 * Callback interface for ad readiness.
 */
public interface AdReadyCallback {

    void onAdReady(String slotId);

    void onError(String message);
}
