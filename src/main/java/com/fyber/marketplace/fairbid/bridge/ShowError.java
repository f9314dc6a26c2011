/*
 * Reasons an ad could not be shown, passed to AdShowListener.onShowFailed.
 */
package com.fyber.marketplace.fairbid.bridge;

public enum ShowError {
	GENERIC_SHOW_ERROR("Generic Error"),
	EXPIRED_AD_ERROR("Expired Ad Error");

	ShowError(String s) {
	}
}
