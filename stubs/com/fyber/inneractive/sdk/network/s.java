/*
 * Stand-in for the DT Exchange (Inneractive) SDK: SDK events. An event collects its extras in f; a(..) would send it, and
 * with no event server here it is only logged.
 */
package com.fyber.inneractive.sdk.network;

import com.fyber.inneractive.sdk.util.IAlog;

import org.json.JSONArray;

public class s {
	public static class a_2 {
		public final q type;
		public final JSONArray f = new JSONArray();

		public a_2(q type, Object request, Object response, Object extra) {
			this.type = type;
		}

		public void a(String sessionId) {
			IAlog.a("event %s %s", type, f);
		}
	}
}
