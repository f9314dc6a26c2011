/*
 * Stand-in for the DT Exchange marketplace bridge: an auction response ready to be parsed (ad type from the headers, the
 * response body as text, the lower-cased headers).
 */
package com.fyber.marketplace.fairbid.impl;

import com.fyber.inneractive.sdk.response.a_2;

import org.json.JSONObject;

import java.util.Map;

public class ResponseParser {
	public final a_2 adType;
	public final String response;
	public final Map<String, String> headers;

	public ResponseParser(JSONObject config, a_2 adType, Map<String, String> headers) {
		this.adType = adType;
		this.response = config != null ? config.toString() : null;
		this.headers = headers;
	}
}
