/*
 * Generic result callback for an ad request: it receives either the loaded ad, typed by T, or a
 * LoadError.
 */
package com.fyber.marketplace.fairbid.bridge;

public interface AdCallback<T extends Loadable> {
	/**
	 * Called when the requested ad was parsed and loaded successfully
	 *
	 * @param adInstance The loaded ad
	 */
	void onAdReady(T adInstance);

	/**
	 * Called when loading the ad has failed
	 *
	 * @param error One of the errors in {@link LoadError}
	 */
	void onAdFailed(LoadError error);
}
