/*
 * Stand-in for the DT Exchange (Inneractive) SDK: a response handler that turns the raw response c_3 into a parsed response.
 * The bid's text is the auction's JSON: its ad markup (ad.markup) is the creative and its ad-network header names the
 * demand; text that is no JSON object throws.
 */
package com.fyber.inneractive.sdk.response;

import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.network.m;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public abstract class b_2 {
	public e a;
	public k c_3;

	public abstract e a();

	public e a(String body) throws JSONException {
		JSONObject bid = new JSONObject(body);
		JSONObject ad = bid.optJSONObject("ad");
		a.body = ad != null ? ad.optString("markup", "") : "";
		a.r_2 = new ImpressionData();
		a.r_2.setDemandId(c_3.a.t().get(m.AD_NETWORK.key.toLowerCase(Locale.ENGLISH)));
		return a;
	}
}
