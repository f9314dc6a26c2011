/*
 * Stand-in for the DT Exchange (Inneractive) SDK: a response handler that turns the raw response c_3 into a parsed response.
 */
package com.fyber.inneractive.sdk.response;

public abstract class b_2 {
	public e a;
	public k c_3;

	public abstract e a();

	public e a(String body) {
		return a;
	}
}
