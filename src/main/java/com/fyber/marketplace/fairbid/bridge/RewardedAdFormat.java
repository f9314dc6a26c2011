/*
 * Full-screen ad format whose show events go to a RewardedAdShowListener.
 */
package com.fyber.marketplace.fairbid.bridge;

public interface RewardedAdFormat extends AdFormat<RewardedAdShowListener> {
}
