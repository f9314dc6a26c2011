/*
 * Contract for a loaded banner ad: it reports creative size and whether it may refresh, and
 * loadBanner places it in a container while reporting show, click and size events.
 */
package com.fyber.marketplace.fairbid.bridge;

import android.view.ViewGroup;

public interface BannerAd extends Loadable {
	/**
	 * @return Width of the ad creative
	 */
	int getAdWidth();

	/**
	 * @return Height of the ad creative
	 */
	int getAdHeight();

	/**
	 * @return Whether or not the ad can be refreshed
	 */
	boolean canRefresh();

	/**
	 * Displays the banner ad in the container
	 *
	 * @param container     The container for the banner ad
	 * @param eventListener Event listener for events the ad generates
	 */
	void loadBanner(ViewGroup container, AdEventListener eventListener);
}
