/*
 * Stand-in for the DT Exchange (Inneractive) SDK: the request-parameter source for a unit configuration.
 */
package com.fyber.inneractive.sdk.serverapi;

import com.fyber.inneractive.sdk.config.global.s;

public class b_2 {
	public final s a;

	public b_2(s unitConfig) {
		this.a = unitConfig;
	}
}
