/*
 * Stand-in for the DT Exchange (Inneractive) SDK: the ad spot that takes a parsed (and validated) response: it keeps the
 * response, whose markup its unit controller shows, and reports the load.
 */
package com.fyber.inneractive.sdk.flow;

import com.fyber.inneractive.sdk.config.global.s;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.interfaces.a_2;
import com.fyber.inneractive.sdk.response.e;

public class h implements a_2 {
	/** The response loaded into this spot. */
	public e c_3;
	public boolean h_3;

	public void a(InneractiveAdRequest request, e response, s unitConfig, a_2.a_3 listener, Object extra) {
		c_3 = response;
		listener.a(request);
	}
}
