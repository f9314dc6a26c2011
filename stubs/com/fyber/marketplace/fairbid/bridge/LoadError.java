/*
 * Stand-in for the marketplace bridge's load error: why a marketplace ad request ended without an ad.
 */
package com.fyber.marketplace.fairbid.bridge;

public enum LoadError {
	UNSUPPORTED_AD_TYPE("Unsupported ad type"),
	FMP_NOT_READY_TO_LOAD_ADS("The marketplace is not ready to load ads"),
	FAILED_TO_PARSE_AD_CONTENT("Failed to parse the ad content"),
	RESPONSE_VALIDATION_FAILED("The ad response failed validation"),
	FAILED_TO_LOAD_AD("Failed to load the ad");

	private final String description;

	LoadError(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public String getErrorMessage() {
		return description;
	}
}
