/*
 * Getter-only view of the app, device and spot data behind an ad request. InneractiveAdSdkAdapter
 * hands out one shared instance from createRequestData, and getSpotConfig is read when a parsed
 * response is loaded into its spot.
 */
package com.fyber.marketplace.fairbid.bridge;

import com.fyber.inneractive.sdk.config.global.s;

import java.util.List;

import org.json.JSONObject;

public interface AdRequestData {
	String getBundleId();

	String getAppVersion();

	String getRequestId();

	String getAdUnitId();

	int getOrientation();

	List<Integer> getKeywords();

	List<String> getTags();

	int getWidth();

	int getHeight();

	List<Integer> getSizes();

	List<String> getPrivacyFlags();

	String getLanguage();

	String getCarrier();

	String getNetwork();

	String getDeviceModel();

	s getSpotConfig(String spotId);

	JSONObject getExtras();

	Boolean isTestMode();

	@Deprecated
	String getSessionId();

	@Deprecated
	String getPlacement();

	@Deprecated
	String getCreativeType();

	@Deprecated
	String getMediation();
}
