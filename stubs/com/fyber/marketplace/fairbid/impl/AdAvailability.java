/*
 * Stand-in for the DT Exchange marketplace bridge: the request data shared by the bridge's requests, read from this device,
 * plus the SDK sessions kept per spot. isReady tells whether the marketplace has a valid
 * configuration to show ads with.
 */
package com.fyber.marketplace.fairbid.impl;

import android.os.Build;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.global.s;
import com.fyber.inneractive.sdk.dv.g;
import com.fyber.inneractive.sdk.serverapi.b_2;
import com.fyber.marketplace.fairbid.bridge.AdRequestData;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class AdAvailability implements AdRequestData {
	public final b_2 params;
	public String spotId;
	public final Map<String, g> sdkSessions = new HashMap<>();

	public AdAvailability(b_2 params) {
		this.params = params;
	}

	public static boolean isReady() {
		return IAConfigManager.i();
	}

	@Override public String getBundleId() { return null; }
	@Override public String getAppVersion() { return null; }
	@Override public String getRequestId() { return UUID.randomUUID().toString(); }
	@Override public String getAdUnitId() { return spotId; }
	@Override public int getOrientation() { return 0; }
	@Override public List<Integer> getKeywords() { return Collections.emptyList(); }
	@Override public List<String> getTags() { return Collections.emptyList(); }
	@Override public int getWidth() { return 0; }
	@Override public int getHeight() { return 0; }
	@Override public List<Integer> getSizes() { return Collections.emptyList(); }
	@Override public List<String> getPrivacyFlags() { return Collections.emptyList(); }
	@Override public String getLanguage() { return Locale.getDefault().getLanguage(); }
	@Override public String getCarrier() { return null; }
	@Override public String getNetwork() { return null; }
	@Override public String getDeviceModel() { return Build.MODEL; }
	@Override public s getSpotConfig(String spotId) { return null; }
	@Override public JSONObject getExtras() { return new JSONObject(); }
	@Override public Boolean isTestMode() { return Boolean.FALSE; }
	@Override public String getSessionId() { return null; }
	@Override public String getPlacement() { return spotId; }
	@Override public String getCreativeType() { return null; }
	@Override public String getMediation() { return null; }
}
