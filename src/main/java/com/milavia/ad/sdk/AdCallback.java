/*
 * Declares the five ad events a caller can receive for a slot; only close and failure leave out
 * the ad type and source.
 */
package com.milavia.ad.sdk;

/**
 * Callback for ad show events.
 */
public interface AdCallback {

    void onAdShown(String slotId, String adType, String source);

    void onAdClicked(String slotId, String adType, String source);

    void onAdClosed(String slotId);

    void onAdRewarded(String slotId, String adType, String source);

    void onAdFailed(String slotId);
}
