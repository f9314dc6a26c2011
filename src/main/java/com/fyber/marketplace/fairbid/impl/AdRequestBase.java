/*
 * Loads an ad from response data held by a ResponseParser and reports the outcome to an
 * AdCallback. The constructor lowercases the spot configuration into headers and reads the ad type
 * from them. processAd then, inside a Runnable passed to m.a, parses and validates the response,
 * gets a spot from the factory and posts a PublisherConfigTask that applies demand and publisher
 * ids and loads the response into the spot. Success returns through onAdParsed with an AdData;
 * failures reach the callback as a LoadError, mostly via notifyFailure.
 */
package com.fyber.marketplace.fairbid.impl;

import android.text.TextUtils;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.dv.g;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveInfrastructureError;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.flow.h;
import com.fyber.inneractive.sdk.network.m;
import com.fyber.inneractive.sdk.network.n;
import com.fyber.inneractive.sdk.network.q;
import com.fyber.inneractive.sdk.network.s;
import com.fyber.inneractive.sdk.response.a_2;
import com.fyber.inneractive.sdk.response.b_2;
import com.fyber.inneractive.sdk.response.e;
import com.fyber.inneractive.sdk.response.k;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.marketplace.fairbid.bridge.AdCallback;
import com.fyber.marketplace.fairbid.bridge.AdRequestData;
import com.fyber.marketplace.fairbid.bridge.LoadError;
import com.fyber.marketplace.fairbid.bridge.Loadable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public abstract class AdRequestBase {
	public AdData adData;
	/**
	 * Stays null when the headers carry no usable ad type, which makes processAd fail at once.
	 */
	public ResponseParser responseParser;
	/**
	 * Optional; when set before processAd, parseResponse attaches it to the parsed response.
	 */
	public g sdkSession;
	public AdRequestData adRequestData;

	public String spotId;
	public boolean testMode;

	public AdRequestBase(String spotId,
							JSONObject configurationJson,
							Map<String, String> spotConfiguration,
							boolean testMode,
							AdRequestData adRequestData) {
		// Keys are lowercased first so the ad-type lookup, which also lowercases its key, matches
		// whatever casing the caller used.
		Map<String, String> headers = lowerCaseKeys(spotConfiguration);
		a_2 type = getAdType(headers);
		this.adRequestData = adRequestData;
		this.spotId = spotId;

		// A missing or unparsable ad type leaves responseParser null instead of throwing,
		// deferring the failure to processAd.
		if (type != null) {
			responseParser = new ResponseParser(
					configurationJson,
					type,
					headers
			);
		}

		this.testMode = testMode;
	}

	public void processAd(final InneractiveUnitController<?> inneractiveUnitController,
						  final AdCallback<? extends Loadable> callback) {
		if (responseParser == null){
			notifyFailure(LoadError.FAILED_TO_PARSE_AD_CONTENT, callback);
			return;
		}

		final a_2 adType = responseParser.adType;
		final String response = responseParser.response;
		final Map<String, String> headers = responseParser.headers;

		// All three are needed by parseResponse; any missing one fails with
		// FAILED_TO_PARSE_AD_CONTENT before the Runnable is created.
		if (adType == null || response == null || headers.isEmpty()) {
			notifyFailure(LoadError.FAILED_TO_PARSE_AD_CONTENT, callback);
			return;
		}

		// Parsing, factory lookup and posting happen in this order inside the Runnable; each of
		// the first two reports its own failure and returns null. A failed parse skips the
		// factory lookup, and a missing spot ends the chain in postAdReady.
		com.fyber.inneractive.sdk.util.m.a(new Runnable() {
			@Override
			public void run() {
				e responseData = parseResponse(callback, adType, response, headers);
				if (responseData == null) {
					return;
				}
				com.fyber.inneractive.sdk.interfaces.a_2 factory = getAdFactory(callback, adType);
				notifyResponse(
						AdRequestBase.this,
						inneractiveUnitController,
						callback,
						responseData,
						factory);
			}
		});
	}

	public static void notifyResponse(AdRequestBase request,
									   InneractiveUnitController uc,
									   AdCallback<? extends Loadable> callback,
									   e responseData,
									   com.fyber.inneractive.sdk.interfaces.a_2 factory) {
		request.postAdReady(uc, callback, responseData, factory);
	}

	public final void postAdReady(InneractiveUnitController<?> inneractiveUnitController,
							 AdCallback<? extends Loadable> callback,
							 e responseData,
							 com.fyber.inneractive.sdk.interfaces.a_2 factory) {

		// A null here means parseResponse or getAdFactory has already reported the failure, so
		// nothing more is sent.
		if (responseData == null || factory == null) {
			return;
		}

		com.fyber.inneractive.sdk.util.m.b.post(new PublisherConfigTask(this, responseData, factory, inneractiveUnitController, callback));
	}

	/**
	 * Applies the demand and publisher ids to the spot configuration and loads
	 * the parsed response into the ad spot.
	 */
	public static class PublisherConfigTask implements Runnable {
		public final e response;
		/**
		 * Spot from getAdFactory; run and ResponseListener both cast it to h, so the factory must
		 * return that type.
		 */
		public final com.fyber.inneractive.sdk.interfaces.a_2 adSpot;
		public final InneractiveUnitController controller;
		public final AdCallback callback;
		public final AdRequestBase requestBase;

		public PublisherConfigTask(AdRequestBase requestBase, e response, com.fyber.inneractive.sdk.interfaces.a_2 adSpot, InneractiveUnitController controller, AdCallback callback) {
			this.requestBase = requestBase;
			this.response = response;
			this.adSpot = adSpot;
			this.controller = controller;
			this.callback = callback;
		}

		/**
		 * Bridges the spot's load result: success builds AdData and calls onAdParsed, while
		 * failure sends FAILED_TO_LOAD_AD straight to the callback, without the load-failed event
		 * that notifyFailure fires.
		 */
		public class ResponseListener implements com.fyber.inneractive.sdk.interfaces.a_2.a_3 {

			public final PublisherConfigTask task;

			public ResponseListener(PublisherConfigTask task) {
				this.task = task;
			}

			@Override
			public void a(InneractiveAdRequest inneractiveAdRequest) {
				task.requestBase.adData = new AdData(
						task.controller,
						((h)task.adSpot).c_3);
				task.requestBase.onAdParsed(task.requestBase, task.requestBase.adData);
			}

			@Override
			public void a(InneractiveInfrastructureError inneractiveInfrastructureError) {
				task.callback.onAdFailed(LoadError.FAILED_TO_LOAD_AD);
			}
		}

		@Override
		public void run(){
			// Spot configuration comes from the shared request data, keyed by this request's
			// spotId, with s.b() used when none is stored.
			com.fyber.inneractive.sdk.config.global.s unitConfiguration = requestBase.adRequestData.getSpotConfig(requestBase.spotId);
			if (unitConfiguration == null) {
				unitConfiguration = com.fyber.inneractive.sdk.config.global.s.b();
			}
			e r = response;
			com.fyber.inneractive.sdk.config.global.e globalConfiguration = new com.fyber.inneractive.sdk.config.global.e();
			ImpressionData impressionData = r.r_2;
			// The demand id comes from the response's impression data and stays null when that
			// data is absent.
			globalConfiguration.a = impressionData != null ? impressionData.getDemandId() : null;
			try {
				// The publisher id must parse as a long: "12345" becomes 12345L, while a
				// non-numeric or null value throws NumberFormatException, is logged, and leaves b
				// unset.
				globalConfiguration.b = Long.valueOf(IAConfigManager.M.d);
			} catch (NumberFormatException e) {
				IAlog.a("invalid publisherId", new Object[0]);
			}
			unitConfiguration.a(globalConfiguration);

			com.fyber.inneractive.sdk.interfaces.a_2 spot = adSpot;
			boolean testMode = isTestMode(requestBase);
			ResponseListener listener = new ResponseListener(this);
			h inneractiveAdSpot = (h) spot;
			inneractiveAdSpot.h_3 = testMode;

			inneractiveAdSpot.a(null, r, unitConfiguration, listener, null);
		}
	}


	public com.fyber.inneractive.sdk.interfaces.a_2 getAdFactory(AdCallback<? extends Loadable> callback, a_2 spotType) {
		com.fyber.inneractive.sdk.factories.b_2.b_3 spotFactory = com.fyber.inneractive.sdk.factories.b_2.a_2.a.a.get(spotType);
		com.fyber.inneractive.sdk.interfaces.a_2 spot = null;
		if (spotFactory != null) {
			spot = spotFactory.a();

		}
		if (spot == null) {
			notifyFailure(LoadError.UNSUPPORTED_AD_TYPE, callback);
			return null;
		}
		return spot;
	}

	public a_2 getAdType(Map<String, String> headers) {
		a_2 type = null;
		// The ad type is an integer header keyed by RETURNED_AD_TYPE, looked up lowercased to
		// match lowerCaseKeys; a value such as "abc" fails parsing and yields null.
		String mRawAdType = headers.get(m.RETURNED_AD_TYPE.key.toLowerCase(Locale.ENGLISH));
		if(mRawAdType != null) {
			try {
				int adType = Integer.parseInt(mRawAdType);
				type = a_2.a(adType);
			} catch (NumberFormatException ignored) {
			}
	 	}
		return type;
	}

	/**
	 * The event fires before the callback, and the callback is used without a null check, so
	 * callers must pass a non-null one.
	 */
	public void notifyFailure(LoadError loadError, AdCallback<? extends Loadable> callback) {
		fireLoadFailedEvent(loadError);
		callback.onAdFailed(loadError);
	}

	public static boolean isTestMode(AdRequestBase requetBase) {
		return requetBase.testMode;
	}

	public Map<String, String> lowerCaseKeys(Map<String, String> map) {
		HashMap<String, String> m = new HashMap<>();
		if (map != null) {
			for (String key : map.keySet()) {
				// Empty and null keys are kept unchanged; keys differing only in case, like "Foo"
				// and "FOO", collapse into one entry, and the source map's iteration order decides
				// which value remains.
				String lowerKey = TextUtils.isEmpty(key) ? key : key.toLowerCase(Locale.ENGLISH);
				m.put(lowerKey, map.get(key));
			}
		}
		return m;
	}

	public e parseResponse(AdCallback<? extends Loadable> callback, a_2 adType, String responseData, Map<String, String> headers) {
		b_2 runner = buildResponseHandler(adType, responseData, headers);
		e response;
		try {
			// A null runner from buildResponseHandler throws here and lands in the catch as
			// FAILED_TO_PARSE_AD_CONTENT.
			response = runner.a(responseData);
			if (sdkSession != null) {
				response.s_2 = sdkSession;
			}
			// A non-null error code rejects the response with RESPONSE_VALIDATION_FAILED; null
			// means it passed.
			InneractiveErrorCode isValid = response.a((InneractiveAdRequest)null);
			if (isValid != null) {
				notifyFailure(LoadError.RESPONSE_VALIDATION_FAILED, callback);
				IAlog.a("failed parsing response data with error: %s", isValid.toString());
				return null;
			}
		} catch (Exception e) {
			notifyFailure(LoadError.FAILED_TO_PARSE_AD_CONTENT, callback);
			if (e.getMessage() != null) {
				IAlog.a("failed parsing response data with error: %s", e.getMessage());
			}
			return null;
		}
		return response;
	}

	public final b_2 buildResponseHandler(a_2 adType, String responseData, Map<String, String> headers) {
		// When no handler exists for the type, null is returned without setup, and parseResponse
		// turns that into a parse failure.
		b_2 runner = com.fyber.inneractive.sdk.factories.b_2.a_2.a.a(adType);

		IAlog.a("IA Exchange response handler: final headers: %s", headers);
		if (runner != null) {
			// Anonymous adapter that returns the raw response as a fresh StringBuffer on each e()
			// call and the lowercased headers from t().
			n r = new n() {
				@Override
				public StringBuffer e() {
					return new StringBuffer(responseData);
				}

				@Override
				public Map<String, String> t() {
					return headers;
				}
			};

			runner.a = runner.a();
			runner.c_3 = new k(r);
		}
		return runner;
	}

	public final void fireLoadFailedEvent(LoadError errorCode) {
		// The event fires only when isAdReady returns true; otherwise a failure reaches only the
		// callback.
		if (isAdReady()) {
			IAlog.a("Firing Event 801 - AdLoadFailed - errorCode - %s", errorCode.getDescription());
			s.a_2 event = new s.a_2(q.IA_AD_LOAD_FAILED, null, null, null);
			JSONObject extras = new JSONObject();
			// message carries errorCode.toString() and extra_description carries getDescription();
			// each put has its own try, so one failing does not drop the other.
			String code = errorCode.getDescription();
			String message = errorCode.toString();
			try {
				extras.put("message", message);
			} catch (Exception e) {
				IAlog.e("Got exception adding param to json object: %s, %s", new Object[]{"message", message});
			}
			try {
				extras.put("extra_description", code);
			} catch(Exception e) {
				IAlog.e("Got exception adding param to json object: %s, %s", "extra_description", code);
			}
			event.f.put(extras);
			event.a((String)null);
		}
	}

	public void setSdkSession(g session) {
		// Takes effect only if called before processAd, since parseResponse is the one place that
		// reads the session.
		sdkSession = session;
	}

	public abstract boolean isAdReady();

	public abstract void onAdParsed(AdRequestBase requestBase, AdData adData);
}
