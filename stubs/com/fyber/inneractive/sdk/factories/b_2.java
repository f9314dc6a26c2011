/*
 * Stand-in for the DT Exchange (Inneractive) SDK: the factories of spots and response handlers by ad type. None is
 * registered here, so every type is unsupported.
 */
package com.fyber.inneractive.sdk.factories;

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
		public final Map<com.fyber.inneractive.sdk.response.a_2, com.fyber.inneractive.sdk.response.b_2> handlers = new HashMap<>();

		public com.fyber.inneractive.sdk.response.b_2 a(com.fyber.inneractive.sdk.response.a_2 type) {
			return handlers.get(type);
		}
	}
}
