/*
 * Result callback for requestRewarded; success delivers an InterstitialCallback2 format.
 */
package com.fyber.marketplace.fairbid.bridge;

public interface RewardedCallback2 extends AdCallback<InterstitialCallback2> {
}
