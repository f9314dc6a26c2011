/*
 * Stand-in for the DT Exchange (Inneractive) SDK: the factories of spots and response handlers by ad type. Every ad type
 * gets a fresh response handler that reads the bid's markup and a fresh spot that loads it.
 */
package com.fyber.inneractive.sdk.factories;

import com.fyber.inneractive.sdk.flow.h;
import com.fyber.inneractive.sdk.response.e;

import java.util.HashMap;
import java.util.Map;

public class b_2 {

	public interface b_3 {
		com.fyber.inneractive.sdk.interfaces.a_2 a();
	}

	public static class a_2 {
		public static final Registry a = new Registry();
	}

	public static class Registry {
		public final Map<com.fyber.inneractive.sdk.response.a_2, b_3> a = new HashMap<>();

		Registry() {
			for (com.fyber.inneractive.sdk.response.a_2 type : com.fyber.inneractive.sdk.response.a_2.values()) {
				a.put(type, h::new);
			}
		}

		/** A new handler for a known ad type (each request fills its own), null for an unknown one. */
		public com.fyber.inneractive.sdk.response.b_2 a(com.fyber.inneractive.sdk.response.a_2 type) {
			if (!a.containsKey(type)) {
				return null;
			}
			return new com.fyber.inneractive.sdk.response.b_2() {
				@Override
				public e a() {
					return new e();
				}
			};
		}
	}
}
