/*
 * Full-screen show listener with an added onReward event for rewards.
 */
package com.fyber.marketplace.fairbid.bridge;

public interface RewardedAdShowListener extends AdShowListener {
	@SuppressWarnings("unused")
	void onReward();
}
