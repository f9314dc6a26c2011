package com.fyber.marketplace.fairbid.bridge;

import android.app.Activity;

/**
 * Full-screen ad shown from an activity, with events reported to a listener of type T; isAvailable
 * tells whether it can be shown.
 */
public interface AdFormat<T extends AdShowListener> extends Loadable {
	/**
	 * @param currentActivity The activity to show the ad from
	 * @param adShowListener Show event listener for the ad
	 */
	void showAd(Activity currentActivity, T adShowListener);

	/**
	 * @return Whether the ad is available to be shown
	 */
	boolean isAvailable();
}
