/*
 * Stand-in for the DT Exchange (Inneractive) SDK: a parsed ad response. a(..) validates it: an empty one is no fill.
 */
package com.fyber.inneractive.sdk.response;

import com.fyber.inneractive.sdk.dv.g;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

public class e {
	public ImpressionData r_2;
	public g s_2;
	public String body;

	public InneractiveErrorCode a(InneractiveAdRequest request) {
		return body == null || body.isEmpty() ? InneractiveErrorCode.NO_FILL : null;
	}
}
