/*
 * Result callback for requestInterstitial; success delivers a RewardedAdFormat format.
 */
package com.fyber.marketplace.fairbid.bridge;

public interface InterstitialCallback3 extends AdCallback<RewardedAdFormat> {
}
