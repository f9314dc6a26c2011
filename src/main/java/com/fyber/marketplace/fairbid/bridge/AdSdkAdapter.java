/*
 * Entry point of the ad bridge: initialize starts InneractiveAdManager, stores the app signature
 * configuration and returns the one adapter. Through that adapter callers build request data for a
 * spot and issue banner, interstitial or rewarded requests, whose results arrive on the supplied
 * callbacks. Going by their callback types, an interstitial request delivers a RewardedAdFormat
 * and a rewarded request delivers an InterstitialCallback2. getUserAgent returns the current value
 * at once and also notifies a listener once a value is found.
 */
package com.fyber.marketplace.fairbid.bridge;

import android.content.Context;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.marketplace.fairbid.impl.InneractiveAdSdkAdapter;

import java.util.Map;

import org.json.JSONObject;

/**
 * Base class for requesting ads. The ad response arrives asynchronously and is
 * delivered to the {@link AdCallback} instance provided in the request.
 */
public abstract class AdSdkAdapter {
	/**
	 * The AdSdkAdapter singleton instance
	 */
	public static final AdSdkAdapter INSTANCE = new InneractiveAdSdkAdapter();

	/**
	 * Returns the SDK version
	 */
	public static String getSdkVersion() {
		// Delegates straight to InneractiveAdManager, so this is that library's version string.
		return InneractiveAdManager.getVersion();
	}

	/**
	 * @return The AdSdkAdapter singleton instance
	 */
	public static AdSdkAdapter initialize(Context applicationContext, String appId, String appSignatureConfig, boolean usePlayServices) {
		// Each call re-runs SDK initialization and overwrites the stored signature configuration;
		// whatever the arguments, the same INSTANCE, built when this class loads, is returned.
		InneractiveAdManager.initialize(applicationContext, appId);
		IAConfigManager.M.t = appSignatureConfig;
		IAlog.a = usePlayServices ? 2 : 5;

		return INSTANCE;
	}

	/**
	 * Returns the request data, set up for the given spot
	 *
	 * @param spotId ID of the spot
	 */
	public abstract AdRequestData createRequestData(String spotId);

	/**
	 * Initiate an ad request for a full-screen ad.
	 *
	 * @param spotId ID of the spot
	 * @param configurationJson Ad settings and parameters
	 * @param spotConfiguration Configuration parameters of the spot
	 * @param callback Ad event callback interface
	 */
	public abstract void requestInterstitial(String spotId,
											 JSONObject configurationJson,
											 Map<String, String> spotConfiguration,
											 InterstitialCallback3 callback);

	/**
	 * Initiate an ad request for a full-screen ad.
	 *
	 * @param spotId ID of the spot
	 * @param configurationJson Ad settings and parameters
	 * @param spotConfiguration Configuration parameters of the spot
	 * @param callback Ad event callback interface
	 */
	public abstract void requestRewarded(String spotId,
										 JSONObject configurationJson,
										 Map<String, String> spotConfiguration,
										 RewardedCallback2 callback);

	/**
	 * Initiate an ad request for a banner ad.
	 *
	 * @param spotId ID of the spot
	 * @param configurationJson Ad settings and parameters
	 * @param spotConfiguration Configuration parameters of the spot
	 * @param callback Ad event callback interface
	 */
	public abstract void requestBanner(String spotId,
									   JSONObject configurationJson,
									   Map<String, String> spotConfiguration,
									   BannerCallback callback);

	/**
	 * @param userAgentListener Notified with the user-agent string once it is available
	 * @return The current user-agent string
	 */
	public abstract String getUserAgent(UserAgentListener userAgentListener);

	/**
	 * In InneractiveAdSdkAdapter the flag is copied into banner and rewarded request objects when
	 * they are built, so later changes do not reach requests already issued.
	 */
	public abstract void setDebugMode(boolean debug);
}
