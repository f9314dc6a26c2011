/*
 * Stand-in for the DT Exchange (Inneractive) SDK: the full-screen unit controller. It is available only with a spot set, and
 * with no ad renderer here show reports the spot's error state to the events listener.
 */
package com.fyber.inneractive.sdk.external;

import android.app.Activity;

public class InneractiveFullscreenUnitController implements InneractiveUnitController<InneractiveFullscreenAdEventsListener> {
	private InneractiveFullscreenAdEventsListener eventsListener;
	private InneractiveFullScreenAdRewardedListener rewardedListener;
	private InneractiveAdSpot spot;

	@Override
	public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
		eventsListener = listener;
	}

	public void setRewardedListener(InneractiveFullScreenAdRewardedListener listener) {
		rewardedListener = listener;
	}

	@Override
	public void setAdSpot(InneractiveAdSpot spot) {
		this.spot = spot;
	}

	@Override
	public boolean isAvailable() {
		return spot != null;
	}

	public void show(Activity activity) {
		if (eventsListener != null) {
			eventsListener.onAdEnteredErrorState(spot, new AdDisplayError("No ad to show"));
		}
	}

	@Override
	public void destroy() {
		spot = null;
		eventsListener = null;
		rewardedListener = null;
	}
}
