/*
 * Lifecycle shared by every ad object: start loading, then release resources.
 */
package com.fyber.marketplace.fairbid.bridge;

public interface Loadable {
	/**
	 * Starts loading the ad
	 */
	void load();

	/**
	 * Releases the resources held by the ad
	 */
	void destroy();
}
