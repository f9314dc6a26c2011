package com.fyber.marketplace.fairbid.bridge;

/**
 * Event listener for banner ads
 */
public interface AdEventListener {
	/**
	 * Called when ad was shown
	 */
	void onShow();

	/**
	 * Called when an ad was clicked
	 */
	void onClick();

	/**
	 * Called when an ad's size has changed
	 */
	void onSizeChange(int width, int height);
}
