/*
 * Implements the bridge on one shared AdAvailability. createRequestData points it at a spot, and
 * each request method wraps its arguments and that holder in a Loadable request object. It then
 * defers load until a configuration listener reports readiness, and banner requests also take any
 * session stored for the current spot. getUserAgent polls IAConfigManager in a Runnable passed to
 * m.a and reports through a listener.
 */
package com.fyber.marketplace.fairbid.impl;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.global.s;
import com.fyber.inneractive.sdk.dv.g;
import com.fyber.inneractive.sdk.serverapi.b_2;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.m;
import com.fyber.marketplace.fairbid.bridge.AdCallback;
import com.fyber.marketplace.fairbid.bridge.AdRequestData;
import com.fyber.marketplace.fairbid.bridge.AdSdkAdapter;
import com.fyber.marketplace.fairbid.bridge.BannerCallback;
import com.fyber.marketplace.fairbid.bridge.InterstitialCallback3;
import com.fyber.marketplace.fairbid.bridge.LoadError;
import com.fyber.marketplace.fairbid.bridge.Loadable;
import com.fyber.marketplace.fairbid.bridge.RewardedCallback2;
import com.fyber.marketplace.fairbid.bridge.UserAgentListener;

import java.util.Map;

import org.json.JSONObject;

public class InneractiveAdSdkAdapter extends AdSdkAdapter {
	/**
	 * Single shared request-data object: every request receives it, and createRequestData mutates
	 * and returns this same instance.
	 */
	public final AdAvailability adRequestHolder;
	/**
	 * Copied into banner and rewarded request objects when they are built; interstitial requests
	 * never receive it.
	 */
	public boolean debugMode;

	public InneractiveAdSdkAdapter() {
		adRequestHolder = new AdAvailability(new b_2(s.b()));
		debugMode = false;
	}

	@Override
	public AdRequestData createRequestData(String spotId) {
		// Overwrites the shared spotId and returns the same object every time, so the last call
		// wins; requestBanner looks up sessions by this value, not by its own spotId argument.
		adRequestHolder.spotId = spotId;

		return adRequestHolder;
	}

	@Override
	public void requestBanner(String spotId,
							  JSONObject configurationJson,
							  Map<String, String> spotConfiguration,
							  final BannerCallback callback) {
		IAlog.a("Request Banner with spotId = %s", spotId);
		AuditFormatter request = new AuditFormatter(spotId, configurationJson, spotConfiguration, debugMode, callback, adRequestHolder);
		// Take the session stored for the current spot, if any
		g sdkSession = adRequestHolder.sdkSessions.get(adRequestHolder.spotId);
		// Removing the entry means a stored session is attached to at most one banner request.
		adRequestHolder.sdkSessions.remove(adRequestHolder.spotId);
		if (sdkSession != null) {
			request.setSdkSession(sdkSession);
		}
		loadWhenConfigReady(request, callback);
	}

	@Override
	public void requestInterstitial(String spotId,
									JSONObject configurationJson,
									Map<String, String> spotConfiguration,
									final InterstitialCallback3 callback) {
		IAlog.a("Request Interstitial with spotId = %s", spotId);
		Loadable request = new RewardedFullscreenAdapter(spotId, configurationJson, spotConfiguration, callback, adRequestHolder);
		loadWhenConfigReady(request, callback);
	}

	@Override
	public void requestRewarded(String spotId,
								JSONObject configurationJson,
								Map<String, String> spotConfiguration,
								final RewardedCallback2 callback) {
		IAlog.a("Request Interstitial with spotId = %s", spotId);
		Loadable request = new DefaultFullscreenAdapter(spotId, configurationJson, spotConfiguration, debugMode, callback, adRequestHolder);
		loadWhenConfigReady(request, callback);
	}

	@Override
	public String getUserAgent(final UserAgentListener userAgentListener) {
		m.a(new Runnable() {
			@Override
			public void run() {
				// Wait up to 100 times 100 ms for the user agent
				final int maxTries = 100;
				int count = 0;
				IAConfigManager configManager;
				while(true){
					configManager = IAConfigManager.M;
					// compareAndSet(true, true) only tests the flag and leaves it as it is; the
					// loop ends once it is true or after 100 checks spaced 100 ms apart, about ten
					// seconds.
					if (configManager.y.c.compareAndSet(true, true) || count >= maxTries) {
						break;
					}
					IAlog.a("UserAgentProvider | waiting on user agent", new Object[0]);
					// An interrupt is swallowed and counted as a normal try, so the loop still
					// ends by the try limit.
					try {
						Thread.sleep(100L);
					} catch (InterruptedException e) {
					}
					count++;

				}

				String ua = configManager.y.a();
				// The listener is called only with a non-empty value; if the wait ends with
				// nothing, it is never called.
				if (!ua.isEmpty()) {
					IAlog.a("UserAgentAvailable", new Object[0]);
					userAgentListener.onUserAgent(ua);
				}

			}
		});

		// Read at once without waiting for the polling task, so it can differ from what the
		// listener later receives.
		return IAConfigManager.M.y.a();
	}

	@Override
	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void loadWhenConfigReady(final Loadable loadable, final AdCallback<? extends Loadable> callback) {
		IAConfigManager.addListener(new IAConfigManager.OnConfigurationReadyAndValidListener() {
			@Override
			public void onConfigurationReadyAndValid(IAConfigManager iaConfigManager, boolean localConfigOnly, Exception exception) {
				// Removing itself first makes the listener one-shot, so each request loads or
				// fails at most once even if readiness is reported again.
				IAConfigManager.removeListener(this);
				if (IAConfigManager.i()) {
					loadable.load();
				} else {
					if (callback != null) {
						callback.onAdFailed(LoadError.FMP_NOT_READY_TO_LOAD_ADS);
					}
				}
			}
		});
		// Called after the listener is registered, so a notification raised during this call still
		// reaches it.
		IAConfigManager.a();
	}
}
