/*
 * Stand-in for the DT Exchange (Inneractive) SDK: the raw response a handler reads.
 */
package com.fyber.inneractive.sdk.response;

import com.fyber.inneractive.sdk.network.n;

public class k {
	public final n a;

	public k(n raw) {
		this.a = raw;
	}
}
