/*
 * Stand-in for the DT Exchange marketplace bridge: a banner request. It loads through AdRequestBase like the full-screen
 * ones and hands itself to the callback as the banner once parsed; loadBanner puts the loaded creative in the container
 * at the banner's size and reports the show, and a tap on it is a click.
 */
package com.fyber.marketplace.fairbid.impl;

import android.view.ViewGroup;

import com.fyber.inneractive.sdk.renderer.CreativeView;
import com.fyber.marketplace.fairbid.bridge.AdEventListener;
import com.fyber.marketplace.fairbid.bridge.BannerAd;
import com.fyber.marketplace.fairbid.bridge.BannerCallback;

import org.json.JSONObject;

import java.util.Map;

public class AuditFormatter extends AdRequestBase implements BannerAd {
	public final BannerCallback callback;

	public AuditFormatter(String spotId, JSONObject config, Map<String, String> spotConfiguration, boolean debug,
						  BannerCallback callback, AdAvailability requestData) {
		super(spotId, config, spotConfiguration, debug, requestData);
		this.callback = callback;
	}

	@Override
	public void load() {
		processAd(null, callback);
	}

	@Override
	public void destroy() {
		adData = null;
	}

	@Override
	public boolean isAdReady() {
		return true;
	}

	@Override
	public void onAdParsed(AdRequestBase requestBase, AdData adData) {
		callback.onAdReady(this);
	}

	@Override
	public int getAdWidth() {
		return 320;
	}

	@Override
	public int getAdHeight() {
		return 50;
	}

	@Override
	public boolean canRefresh() {
		return true;
	}

	@Override
	public void loadBanner(ViewGroup container, AdEventListener eventListener) {
		AdData loaded = adData;
		if (loaded == null) {
			return;
		}
		float density = container.getResources().getDisplayMetrics().density;
		container.addView(CreativeView.create(container.getContext(), loaded.response, view -> eventListener.onClick()),
				new ViewGroup.LayoutParams(Math.round(getAdWidth() * density), Math.round(getAdHeight() * density)));
		eventListener.onShow();
	}
}
