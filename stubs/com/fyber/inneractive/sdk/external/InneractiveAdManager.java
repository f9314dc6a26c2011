/*
 * Stand-in for the DT Exchange (Inneractive) SDK: its entry point. initialize keeps the app id as the publisher id; with
 * an app id, the configuration is valid.
 */
package com.fyber.inneractive.sdk.external;

import android.content.Context;

import com.fyber.inneractive.sdk.config.IAConfigManager;

public class InneractiveAdManager {

	public static void initialize(Context context, String appId) {
		IAConfigManager.M.d = appId;
		IAConfigManager.M.valid = appId != null && !appId.trim().isEmpty();
	}

	public static String getVersion() {
		return "0";
	}
}
