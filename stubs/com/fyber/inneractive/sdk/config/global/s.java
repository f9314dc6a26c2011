/*
 * Stand-in for the DT Exchange (Inneractive) SDK: a spot's unit configuration, holding the global configuration given to it.
 */
package com.fyber.inneractive.sdk.config.global;

public class s {
	public e c;

	public static s b() {
		return new s();
	}

	public void a(e global) {
		c = global;
	}
}
