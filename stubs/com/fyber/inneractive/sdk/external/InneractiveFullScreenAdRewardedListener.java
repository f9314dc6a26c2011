/*
 * Stand-in for the DT Exchange (Inneractive) SDK: the reward event of a full-screen ad.
 */
package com.fyber.inneractive.sdk.external;

public interface InneractiveFullScreenAdRewardedListener {
	void onAdRewarded(InneractiveAdSpot spot);
}
